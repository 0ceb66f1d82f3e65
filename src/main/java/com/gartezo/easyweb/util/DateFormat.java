/*
 * Static helpers that format, parse and shift dates. Each SimpleDateFormat is created inside the
 * method that uses it, so none is shared between calls. Class-level state is limited to constant
 * strings and compiled patterns. The getAddDay and addDay overloads that take a field name
 * upper-case it, map it to a Calendar field, add an amount and format the result. Every toString
 * overload ends in toString(Date, String). Several month, year and weekday helpers split a date
 * string on space, underscore, hyphen, dot or slash and rebuild it through GregorianCalendar.
 * getOracleDateFormat uses the class-level patterns to pick a lower-case date mask for a given
 * string.
 */
package com.gartezo.easyweb.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateFormat
{

    /************************************************************************************** 
     * 系统日期类
     *
     **************************************************************************************
     */

    /**
     * 默认日期格式
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 默认时间格式
     */
    public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";

    /**
     * These values match the literals that getAddDay, addDay and getInterval compare after
     * upper-casing their field argument. getDistDay passes DEFAULT_DATE, which is "DAY", to step
     * by days, and getTimesByTimes uses DEFAULT_DATE and DEFAULT_MONTH.
     */
    public static final String DEFAULT_MONTH = "MONTH";
    public static final String DEFAULT_YEAR = "YEAR";
    public static final String DEFAULT_DATE = "DAY";
    public static final String DEFAULT_HOUR = "HOUR";
    public static final String DEFAULT_MINUTE = "MINUTE";
    public static final String DEFAULT_SECOND = "SECOND";

    public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH-mm";
    public static final String DEFAULT_DATETIME_FORMAT_SEC = "yyyy-MM-dd HH24:mi:ss";
    public static final String DATETIME_FORMAT_SEC = "yyyy-MM-dd HH:mm:ss";

    // 年的校验模式， 例如2012
    public static final Pattern P_YEAR = Pattern.compile( "(\\d{4})" );

    // 月的校验模式， 例如2012-12
    public static final Pattern P_MONTH = Pattern.compile( "(\\d{4})-(\\d{1,2})" );

    // 日的校验模式， 例如2012-12-01
    public static final Pattern P_DATE = Pattern.compile( "(\\d{4})-(\\d{1,2})-(\\d{1,2})" );

    // 完整时间的校验模式， 例如2013-06-05 00:00:00
    public static final Pattern P_FULLDATE = Pattern.compile( "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})" );

    // 日期+小时的校验模式， 例如2012-12-01 00
    public static final Pattern P_DATEHOUR = Pattern.compile( "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2})" );

    // 日期+分钟的校验模式， 例如2012-12-01 00:00
    public static final Pattern P_DATEMINUTE = Pattern.compile( "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})" );

    /**
	 * 函数功能：返回当前时间
	 * 参数1：无
	 * 返回值:返回字符串类型的当前日期
	 * 参数的输入及输出：
	 */

    public static String today()
    {
        // Renders the current instant in the default time zone on a 24-hour clock, for example
        // 2013-06-05 08:30:00.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date currentTime = new Date();
        String dateString = formatter.format( currentTime );
        return dateString;
    }

    /**
     * 函数功能：返回当前时间
     * 参数1：无
     * 返回值:返回字符串类型的当前日期
     * 参数的输入及输出：
     */

    public static String todayS()
    {
        // Date-only counterpart of today(), for example 2013-06-05.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        Date currentTime = new Date();
        String dateString = formatter.format( currentTime );
        return dateString;
    }

    /**
     * 函数功能：返回当前时间
     * 参数1：strFormat 日期格式：yyyy－MM－dd HH:mm:ss
     * 返回值:返回字符串类型的当前日期
     * 参数的输入及输出：
     */

    public static String today( String strFormat )
    {
        // strFormat is a SimpleDateFormat pattern, and an invalid pattern makes this constructor
        // throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat( strFormat );
        Date currentTime = new Date();// 得到当前系统时间
        String dateString = formatter.format( currentTime );// 将日期时间格式化
        return dateString;
    }

    /**
	 * 函数功能：返回当前时间
	 * 参数1：无
	 * 返回值:返回字符串类型的当前时间
	 * 参数的输入及输出：
	 */

    public static String time()
    {
        SimpleDateFormat formatter = new SimpleDateFormat( "HH:mm:ss" );
        Date currentTime = new Date();
        String dateString = formatter.format( currentTime );
        return dateString;
    }

    /**
     * 函数功能：返回当前时间
     * 参数1：strFormat 时间格式：yyyy－MM－dd HH:mm:ss
     * 返回值:返回字符串类型的当前时间
     * 参数的输入及输出：
     */

    public static String time( String strFormat )
    {
        SimpleDateFormat formatter = new SimpleDateFormat( strFormat );
        Date currentTime = new Date();
        String dateString = formatter.format( currentTime );
        return dateString;
    }

    /**
	 * 函数功能：返回当前日期加amount之后的日期
	 * 参数1：field, 取值: YEAR, MONTH 或者 DAY
	 * amount, 经过多少天.
	 * 返回值:返回当前日期加amount之后的日期
	 * 参数的输入及输出：pass
	 */
    public static String getAddDay( String field, int amount )
    {
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        Calendar rightNow = Calendar.getInstance();
        // Upper-casing lets "day" and "Day" match, and a null field throws NullPointerException
        // here. Any name other than YEAR, MONTH or DAY keeps the default Calendar.DATE, so an
        // unknown name adds days.
        String tmpField = field.toUpperCase();
        int intField = Calendar.DATE;
        if( tmpField.equals( "YEAR" ) )
            intField = Calendar.YEAR;
        if( tmpField.equals( "MONTH" ) )
            intField = Calendar.MONTH;
        if( tmpField.equals( "DAY" ) )
            intField = Calendar.DATE;
        // Calendar.add clamps to the end of a shorter month, so adding MONTH 1 on 2013-01-31 gives
        // 2013-02-28.
        rightNow.add( intField, amount );
        String day = formatter.format( rightNow.getTime() );
        return day;
    }

    /**
     * Adds amount days to today and returns a java.sql.Date. Formatting to yyyy-MM-dd and reading
     * it back through java.sql.Date.valueOf drops the time of day, leaving local midnight.
     */
    public static java.sql.Date getAddDay( int amount )
    {
        SimpleDateFormat formatter = new SimpleDateFormat( DEFAULT_DATE_FORMAT );
        Calendar rightNow = Calendar.getInstance();
        rightNow.add( Calendar.DATE, amount );
        java.sql.Date dayaddafter = java.sql.Date.valueOf( formatter.format( rightNow.getTime() ) );
        return dayaddafter;
    }

    /*
     * 函数功能：返回指定日期加amount之后的日期
     * 参数1：str, 初始日期.
     * field, 取值: YEAR, MONTH 或者 DAY
     * amount, 经过多少个单位.
     * 返回值:指定日期加amount之后的日期
     * 参数的输入及输出：
     */

    public static String addDay( String str, String field, int amount )
    {
        // If str cannot be parsed, an IllegalArgumentException is thrown.
        Date date;
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
        try
        {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so
            // "2012-12-01 10:00" parses as 2012-12-01. Default leniency also rolls out-of-range
            // parts, so "2012-13-01" becomes 2013-01-01.
            date = format.parse( str );
        }
        catch( ParseException e )
        {
            // The checked ParseException is wrapped with its cause kept, so callers such as
            // getTimesByTimes need no try block around this method.
            throw new IllegalArgumentException( e );
        }
        Calendar cal1 = Calendar.getInstance();  // 取得现在时间的Calendar
        cal1.setTime( date );   // 设置Calendar的时间为date

        String tmpField = field.toUpperCase();
        int intField = Calendar.DATE;

        if( tmpField.equals( "YEAR" ) )
            intField = Calendar.YEAR;
        if( tmpField.equals( "MONTH" ) )
            intField = Calendar.MONTH;
        if( tmpField.equals( "DAY" ) )
            intField = Calendar.DATE;
        // Negative amounts move backwards; MONTH -12 from 2012-02-29 gives 2011-02-28 because the
        // day is clamped.
        cal1.add( intField, amount );

        return format.format( cal1.getTime() );
    }

    /**
	 * 函数功能：返回当前日期加amount之后的日期
	 * 参数1：field, 取值: YEAR, MONTH, DAY 或者 HOUR
	 * amount, 经过多少个单位.
	 * 返回值:返回当前日期加amount之后的日期
	 * 参数的输入及输出：pass
	 */
    public static String getAddDay( String field, int amount, String strFormat )
    {
        SimpleDateFormat formatter = new SimpleDateFormat( strFormat );
        Calendar rightNow = Calendar.getInstance();
        String tmpField = field.toUpperCase();
        int intField = Calendar.DATE;
        if( tmpField.equals( "YEAR" ) )
            intField = Calendar.YEAR;
        if( tmpField.equals( "MONTH" ) )
            intField = Calendar.MONTH;
        if( tmpField.equals( "DAY" ) )
            intField = Calendar.DATE;
        // Only this overload accepts HOUR. Calendar.HOUR is the 12-hour field, but add carries
        // whole hours across midnight, so 22:00 plus 5 gives 03:00 of the next day. Whether the
        // hour shows in the result depends on strFormat.
        if( tmpField.equals( "HOUR" ) )
            intField = Calendar.HOUR;
        rightNow.add( intField, amount );
        String day = formatter.format( rightNow.getTime() );
        return day;
    }

    /**
     * 函数功能：算出期限之后的天数
     * 参数1：days, 期限天数.
     * flags, 每天的标志，"1"表示计入.
     * 返回值:期限之后的天数
     * 参数的输入及输出：
     */
    public static String getDistDay( int days, String[] flags )
    {
        // tempday falls back to days when the flags contain fewer "1" entries than days, including
        // an empty array.
        int tempday = days;
        int count = 0;
        // Walks the flags until the number of "1" entries reaches days, and takes that index as
        // the day offset from today. Example: days=2 with flags {"0","1","1","0"} gives count 1 at
        // index 1 and 2 at index 2, so the offset is 2. With days=0 the offset ends as 0 whatever
        // the first flag is. A null entry throws NullPointerException.
        for( int i = 0; i < flags.length; i++ )
        {
            if( flags[i].equals( "1" ) )
                count++;
            if( count == days )
            {
                tempday = i;
                break;
            }
        }
        // Adds tempday calendar days to the current date and formats the result as yyyy-MM-dd.
        return getAddDay( DateFormat.DEFAULT_DATE, tempday, DateFormat.DEFAULT_DATE_FORMAT );
    }

    /**
	 * 函数功能：返回指定日期加amount之后的日期
	 * 参数1：field, 取值: YEAR, MONTH 或者 DAY
	 * date, 日期.
	 * amount, 经过多少个单位.
	 * 返回值:返回指定日期加amount之后的日期
	 * 参数的输入及输出：pass
	 */
    public static String getAddDay( String date, String field, int amount, String strFormat ) throws ParseException
    {
        SimpleDateFormat formatter = new SimpleDateFormat( strFormat );
        Calendar rightNow = Calendar.getInstance();

        // The same strFormat both parses the input and formats the result, so the output keeps the
        // input's layout. A parse failure reaches the caller as ParseException.
        Date tempdate = formatter.parse( date );
        rightNow.setTime( tempdate );

        String tmpField = field.toUpperCase();
        int intField = Calendar.DATE;
        if( tmpField.equals( "YEAR" ) )
            intField = Calendar.YEAR;
        if( tmpField.equals( "MONTH" ) )
            intField = Calendar.MONTH;
        if( tmpField.equals( "DAY" ) )
            intField = Calendar.DATE;
        rightNow.add( intField, amount );
        String day = formatter.format( rightNow.getTime() );
        return day;
    }

    /**
	 * 函数功能：将Timestamp转成某种格式的String
	 * 参数1：ts要转换的对象,sFormat要转换的格式
	 * 返回值:某种格式的String
	 * 参数的输入及输出：
	 */
    public static String toString( Timestamp ts, String sFormat )
    {
        // A null Timestamp yields an empty string instead of an exception; toString(Date, String)
        // has no such check.
        if( ts == null )
            return "";
        // getTime already includes the milliseconds held in the nanos field, so only
        // sub-millisecond precision is lost.
        Date d = new Date( ts.getTime() );
        return toString( d, sFormat );
    }

    /**
	 * 函数功能：将Timestamp转成某种格式的String
	 * 参数1：ts要转换的对象
	 * 返回值:某种格式的String
	 * 参数的输入及输出：
	 */
    public static String toString( Timestamp ts )
    {
        return toString( ts, "yyyy-MM-dd" );
    }

    public static String toString( Timestamp ts, boolean fullFormat )
    {
        // true selects date plus 24-hour time, and false selects the date only.
        String s = null;
        if( fullFormat )
            s = "yyyy-MM-dd HH:mm:ss";
        else
            s = "yyyy-MM-dd";
        return toString( ts, s );
    }

    /**
	 * 函数功能：将sQL.DATE转成某种格式的String
	 * 参数1：ts要转换的对象,sFormat要转换的格式
	 * 返回值:某种格式的String
	 * 参数的输入及输出：
	 */
    public static String toString( java.sql.Date sqldate, String sFormat )
    {
        // Same null rule as the Timestamp overload: a null value gives "".
        if( sqldate == null )
            return "";
        Date d = new Date( sqldate.getTime() );
        return toString( d, sFormat );
    }

    /**
     * 函数功能：将sQL.DATE转成某种格式的String
     * 参数1：ts要转换的对象
     * 返回值:某种格式的String
     * 参数的输入及输出：
     */
    public static String toString( java.sql.Date sqldate )
    {
        return toString( sqldate, "yyyy-MM-dd" );
    }

    /**
	 * 函数功能：将date转成某种格式的String
	 * 参数1：ts要转换的对象,sFormat要转换的格式
	 * 返回值:某种格式的String
	 * 参数的输入及输出：
	 */
    public static String toString( Date d, String sFormat )
    {
        // d is not checked for null here, unlike in the Timestamp and java.sql.Date overloads that
        // delegate to this method.
        SimpleDateFormat formatter = new SimpleDateFormat( sFormat );
        String dateString = formatter.format( d );
        return dateString;
    }

    /**
     * 函数功能：将date转成某种格式的String
     * 参数1：ts要转换的对象
     * 返回值:某种格式的String
     * 参数的输入及输出：
     */
    public static String toString( Date d )
    {
        return toString( d, "yyyy-MM-dd" );
    }

    /**
	 * 函数功能：返回把一个字符串日期转成Date类型字段.
	 * 参数1：sDate：要格式化的字符串日期, 
	 * sFormat：日期字符串的格式.
	 * 返回值:date类型的值
	 */

    public static Date parseDate( String sDate, String sFormat )
            throws ParseException
    {
        SimpleDateFormat formatter = new SimpleDateFormat( sFormat );
        // Parsing is lenient and ignores text after the pattern, so out-of-range values roll over.
        // Failure throws ParseException to the caller.
        Date utildate = formatter.parse( sDate );
        return utildate;
    }


    /**
	 * 函数功能：返回把一个字符串日期转成Timestamp类型字段.
	 * 参数1：sDate：要格式化的字符串日期, 
	 * sFormat：日期字符串的格式.
     * 返回值:Timestamp类型的值
	 */

    public static Timestamp parseTimestamp( String sDate,
                                            String sFormat )
            throws ParseException
    {
        SimpleDateFormat formatter = new SimpleDateFormat( sFormat );
        Date utildate = formatter.parse( sDate );
        // The Timestamp gets the parsed Date's milliseconds, so its precision below the
        // millisecond is zero.
        Timestamp tsdate = new Timestamp( utildate.getTime() );
        return tsdate;
    }


    /**
	 * 函数功能：取得当前日期的函数
	 * 参数：pass.
	 * 返回值:date类型的值
	 * 参数的输入及输出:pass.
     */
    public static Date getCurDate()
    {
        return new Date();
    }

    /**
	 * 函数功能：取得当前日期的函数
	 * 参数：pass.
	 * 返回值:Timestamp类型的值
	 * 参数的输入及输出:pass.
     */

    public static Timestamp getCurTimestamp()
    {
        Date today = new Date();
        Timestamp ts = new Timestamp( today.getTime() );
        return ts;
    }

    /**
	 * 函数功能：取得按指定格式截取后的当前日期
	 * 参数：format 日期格式
     * 返回值:date类型的值
	 * 参数的输入及输出:pass.
	 */

    public static Date getCurDate( String format )
            throws Exception
    {
        SimpleDateFormat formatter = new SimpleDateFormat( format );
        // Formatting now with format and parsing it back drops every field the pattern lacks. With
        // "yyyy-MM-dd" the result is today at local midnight, and with "yyyy-MM" it is the first
        // of this month at midnight.
        String strCurDate = toString( new Date(), format );
        Date date = formatter.parse( strCurDate );
        return date;
    }

    /**
	 * 函数功能：返回两个Date类型字段相差的天数，小时或者分钟.
	 * 参数1：date1, date2 DayHourMinuteSecond；
	 * 返回值：如果是Day的返回值是天数；小时的返回值是小时数；分钟的返回值是分钟数.
	 * 参数的输入及输出：pass.
	 */

    public static long getInterval( Date date1, Date date2, String field )
            throws Exception
    {

        // If either date is null, the method returns 0 without reading field.
        long between = 0;
        long interval = 0;

        if( date1 != null && date2 != null )
        {
            // between holds whole seconds, truncated toward zero. Its sign follows date1 minus
            // date2, and Java's % keeps that sign, so an earlier date1 gives negative parts.
            between = ( date1.getTime() - date2.getTime() ) / 1000;//除以1000是为了转换成秒
            String tempField = field.toUpperCase();

            // DAY is the full total in days, but HOUR, MINUTE and SECOND are only the remainder
            // inside the next larger unit. Example: a gap of 90061 seconds gives DAY 1, HOUR 90061
            // % 86400 / 3600 = 1, MINUTE 90061 % 3600 / 60 = 1 and SECOND 90061 % 60 = 1. Any
            // other field name gives 0.
            if( tempField.equals( "DAY" ) )
            {
                interval = between / ( 24 * 3600 );
            }
            else
            if( tempField.equals( "HOUR" ) )
            {
                interval = between % ( 24 * 3600 ) / 3600;
            }
            else
            if( tempField.equals( "MINUTE" ) )
            {
                interval = between % 3600 / 60;
            }
            else if( tempField.equals( "SECOND" ) )
            {
                interval = between % 60;
            }
            else
            {
                interval = 0;
            }

        }

        return interval;
    }

    /**
     * Matches a sample date and a sample date-time against patterns that accept two- to four-digit
     * years. Both samples match, so it prints true twice.
     */
    public static void main( String[] args )
    {
        try
        {

            Pattern pDate = Pattern.compile( "(\\d{2,4})-(\\d{1,2})-(\\d{1,2})" );

            Pattern pFullDate = Pattern.compile( "(\\d{2,4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})" );

            Matcher matcher = pDate.matcher( "2012-12-01" );

            System.out.println( matcher.matches() );

            matcher = pFullDate.matcher( "2013-06-05 00:00:00" );

            System.out.println( matcher.matches() );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * 函数功能：返回指定日期之后的天数。
     * 参数1：addday must be int.
     * 参数2：
     * 返回值：
     */
    public static java.sql.Date getAddDay( java.sql.Date apdate, int amount )
    {

        // java.sql.Date.toString yields yyyy-mm-dd, so the fixed substrings 0-4, 5-7 and 8-10 pick
        // out year, month and day. A null apdate throws NullPointerException here.
        String strApdate = apdate.toString();
        int year = Integer.parseInt( strApdate.substring( 0, 4 ) );
        int month = Integer.parseInt( strApdate.substring( 5, 7 ) );
        int date = Integer.parseInt( strApdate.substring( 8, 10 ) );

        // GregorianCalendar months are zero-based, hence month - 1, and the calendar starts at
        // local midnight.
        GregorianCalendar rightNow = new GregorianCalendar( year, month - 1, date );
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );

        // Example: 2012-12-30 plus 3 days crosses the year boundary and gives 2013-01-02; a
        // negative amount moves back.
        rightNow.add( Calendar.DATE, amount );
        java.sql.Date dayaddafter = java.sql.Date.valueOf( formatter.format( rightNow.getTime() ) );
        return dayaddafter;
    }

    /**
     * 函数功能：返回指定日期之后的天数。
     * 参数1：addday must be int.
     * 参数2：
     * 返回值：
     */
    public static Date getAddDay( Date apdate, int amount ) throws ParseException
    {
        // "yyyy-MM-dd" is not one of the codes formateDateTime knows, so it falls to that method's
        // default pattern, which is also yyyy-MM-dd. That keeps the substring offsets below valid.
        String strApdate = formateDateTime( apdate, "yyyy-MM-dd" );
        int year = Integer.parseInt( strApdate.substring( 0, 4 ) );
        int month = Integer.parseInt( strApdate.substring( 5, 7 ) );
        int date = Integer.parseInt( strApdate.substring( 8, 10 ) );
        GregorianCalendar rightNow = new GregorianCalendar( year, month - 1, date );
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        rightNow.add( Calendar.DATE, amount );
        // Formatting and then parsing with the same pattern returns local midnight of the shifted
        // day, dropping any time apdate carried.
        Date dayaddafter = formatter.parse( formatter.format( rightNow.getTime() ) );
        return dayaddafter;
    }

    /**
     * 函数功能：返回指定日期
     * 参数1：apdate
     * 参数2：
     * 返回值：字符形式年月日时分秒
     * 参数的输入及输出：apdate为空时返回空字符串
     */
    public static String calendarToString( Calendar apdate ) throws ParseException
    {
        String datestr = "";
        if( apdate != null )
        {
            // Calendar.MONTH is zero-based, hence + 1. Month, day, hour, minute and second are
            // padded to two digits by hand, and the year is printed as is. HOUR_OF_DAY keeps the
            // 24-hour clock. Example: 5 March 2013 09:07:03 gives "2013-03-05 09:07:03".
            datestr = apdate.get( Calendar.YEAR ) + "-"
                    + ( ( ( apdate.get( Calendar.MONTH ) + 1 ) >= 10 ) ? ( ( apdate.get( Calendar.MONTH ) + 1 ) + "" ) : ( "0" + ( apdate.get( Calendar.MONTH ) + 1 ) ) ) + "-"
                    + ( ( apdate.get( Calendar.DATE ) >= 10 ) ? ( apdate.get( Calendar.DATE ) + "" ) : "0" + apdate.get( Calendar.DATE ) ) + " "
                    + ( ( apdate.get( Calendar.HOUR_OF_DAY ) >= 10 ) ? ( apdate.get( Calendar.HOUR_OF_DAY ) + "" ) : "0" + apdate.get( Calendar.HOUR_OF_DAY ) ) + ":"
                    + ( ( apdate.get( Calendar.MINUTE ) >= 10 ) ? ( apdate.get( Calendar.MINUTE ) + "" ) : "0" + apdate.get( Calendar.MINUTE ) ) + ":"
                    + ( ( apdate.get( Calendar.SECOND ) >= 10 ) ? ( apdate.get( Calendar.SECOND ) + "" ) : "0" + apdate.get( Calendar.SECOND ) );
        }
        return datestr;
    }

    /**
     * 函数功能：返回指定日期,根据不同的系统日期格式转换成不同的日期字符串
     * 参数1：apdate
     * 参数2：
     * 返回值：字符形式年月日
     * 参数的输入及输出：apdate为空时返回空字符串
     */
    public static String calendarToString( Calendar apdate, String format ) throws ParseException
    {
        String datestr = "";
        // The format is first passed through StringUtil.replaceBlank, and that result is compared
        // with the two supported layouts.
        format = StringUtil.replaceBlank( format );
        if( apdate != null )
        {
            // Month and day are not padded here, so 5 March 2013 gives "2013-3-5" or "2013年3月5日".
            // Any other format, or a null calendar, gives an empty string.
            if( DEFAULT_DATE_FORMAT.equals( format ) ) // yyyy-MM-dd(默认格式)
            {
                datestr = apdate.get( Calendar.YEAR ) + "-"
                        + ( apdate.get( Calendar.MONTH ) + 1 ) + "-"
                        + apdate.get( Calendar.DATE );
            }
            else if( "yyyy年MM月dd日".equals( format ) )
            {
                datestr = apdate.get( Calendar.YEAR ) + "年"
                        + ( apdate.get( Calendar.MONTH ) + 1 ) + "月"
                        + apdate.get( Calendar.DATE ) + "日";
            }
        }
        return datestr;
    }

    /**
     * 函数功能：按格式代码格式化日期
     * 参数1：d
     * 参数2：dateFormat 格式代码
     * 返回值：字符形式日期
     * 参数的输入及输出：dateFormat为空或"0"时返回空字符串
     */
    public static String formateDateTime( Date d, String dateFormat )
    {
        // A null, empty or "0" code means no date text is wanted.
        if( dateFormat == null || "0".equals( dateFormat ) || "".equals( dateFormat ) )
        {
            return "";
        }
        // yyyy-MM-dd stays in effect for code "101" and for any code not listed below. In the
        // listed codes, the last digit picks the separator: 1 hyphen, 2 dot, 3 slash, 4 年月日. A
        // single digit gives month-day, a leading 1 gives two-digit years and a leading 10 gives
        // four-digit years. Codes 5 to 8 and 107 are separate layouts.
        SimpleDateFormat format = new SimpleDateFormat( DEFAULT_DATE_FORMAT );
        if( "1".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "MM-dd" );
        }
        else if( "11".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yy-MM-dd" );
        }
        else if( "101".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy-MM-dd" );
        }
        else if( "2".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "MM.dd" );
        }
        else if( "12".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yy.MM.dd" );
        }
        else if( "102".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy.MM.dd" );
        }
        else if( "3".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "MM/dd" );
        }
        else if( "13".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yy/MM/dd" );
        }
        else if( "103".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy/MM/dd" );
        }
        else if( "4".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "MM月dd日" );
        }
        else if( "14".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yy年MM月dd日" );
        }
        else if( "104".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy年MM月dd日" );
        }
        else if( "107".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy年MM月dd日 HH时mm分" );
        }
        else if( "5".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        }
        else if( "6".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyyMMddHHmmss" );
        }
        else if( "7".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyy" );
        }
        else if( "8".equals( dateFormat ) )
        {
            format = new SimpleDateFormat( "yyyyMMdd" );
        }

        // Example: code "12" with 5 June 2013 gives "13.06.05", and code "6" at 08:30:00 that day
        // gives "20130605083000".
        return format.format( d );
    }

    /**
     * 函数功能：返回当前日期加num天之后的Calendar
     * 参数1：date
     * 参数2：num
     * 返回值：Calendar
     * 参数的输入及输出：解析失败时返回null
     */
    public static Calendar stringToCalendar( String date, int num )
    {
        SimpleDateFormat df = new SimpleDateFormat( DEFAULT_DATE_FORMAT );

        // The date argument fills the field parameter of getAddDay(String, int). Unless it spells
        // YEAR, MONTH or DAY, num days are added to the current date, so the Calendar is today
        // plus num days at local midnight and the input's value does not set the start.
        date = getAddDay( date, num );
        Calendar cal = null;
        try
        {
            // The text came from the same yyyy-MM-dd pattern, so this parse accepts it. On a
            // ParseException the stack trace is printed and null is returned.
            Date d = df.parse( date );
            cal = Calendar.getInstance();
            cal.setTime( d );
        }
        catch( ParseException e )
        {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Parses date with the given pattern into a Calendar set to that instant in the default time
     * zone. If parsing fails, it prints the stack trace and returns null.
     */
    public static Calendar stringToCalendar( String date, String format )
    {
        SimpleDateFormat df = new SimpleDateFormat( format );

        Calendar cal = null;
        try
        {
            Date d = df.parse( date );
            cal = Calendar.getInstance();
            cal.setTime( d );
        }
        catch( ParseException e )
        {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * 函数功能：根据所需加的时间分钟数返回Calendar
     * 参数1：date
     * 参数2：min分钟数
     * 返回值：Calendar
     * 参数的输入及输出：
     */
    public static Calendar getAddMinuteCalendar( String date, int min )
    {
        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd kk:mm:ss" );
        // The date argument goes into getAddMinute's field parameter, which is not read. The
        // Calendar is therefore the current time plus min minutes, cut to whole seconds by the
        // text round trip.
        date = getAddMinute( date, min );
        Calendar cal = null;
        try
        {
            Date d = df.parse( date );
            cal = Calendar.getInstance();
            cal.setTime( d );
        }
        catch( ParseException e )
        {
            e.printStackTrace();
        }
        return cal;
    }

    /**
	 * 函数功能：返回当前时间加min分钟之后的时间
	 * 参数1：field, 未使用
	 * min, 经过多少分钟.
	 * 返回值:返回当前时间加min分钟之后的时间
	 * 参数的输入及输出：pass
	 */
    public static String getAddMinute( String field, int min )
    {
        // field is not read: min minutes are added to the current time, and the result is
        // formatted with seconds. For example, 23:50:00 plus 15 gives 00:05:00 of the next day.
        SimpleDateFormat formatter = new SimpleDateFormat( DATETIME_FORMAT_SEC );
        Calendar rightNow = Calendar.getInstance();
        int intField = Calendar.MINUTE;
        rightNow.add( intField, min );
        String day = formatter.format( rightNow.getTime() );
        return day;
    }

    /**
     * 函数功能：返回日期的季节
     * 参数：field
     * 返回值
     * 参数的输入及输出：pass
     */
    public static String parseSeason( String field )
    {
        // The month must be the two-digit piece after the first hyphen. "2013-06-05" or "2013-06"
        // gives 2013年第二季度, while "2013-6-05" gives an empty string. Input without a hyphen throws
        // ArrayIndexOutOfBoundsException on str[1].
        String[] str = field.split( "-" );
        String season = "";
        if( "01".equals( str[1] ) ||
            "02".equals( str[1] ) ||
            "03".equals( str[1] ) )
        {
            season = str[0] + "年第一季度";
        }
        else if( "04".equals( str[1] ) ||
                 "05".equals( str[1] ) ||
                 "06".equals( str[1] ) )
        {
            season = str[0] + "年第二季度";
        }
        else if( "07".equals( str[1] ) ||
                 "08".equals( str[1] ) ||
                 "09".equals( str[1] ) )
        {
            season = str[0] + "年第三季度";
        }
        else if( "10".equals( str[1] ) ||
                 "11".equals( str[1] ) ||
                 "12".equals( str[1] ) )
        {
            season = str[0] + "年第四季度";
        }
        return season;
    }

    /**
     * 函数功能：返回日期所在季度的第一天
     * 参数：field
     * 返回值
     * 参数的输入及输出：pass
     */
    public static String getCurrentSeasonFirstDay( String field )
    {
        // Splits the same way as parseSeason and returns the quarter's first day. For example,
        // "2013-08-19" gives "2013-07-01", and an unpadded month gives "".
        String[] str = field.split( "-" );
        String season = "";
        if( "01".equals( str[1] ) ||
            "02".equals( str[1] ) ||
            "03".equals( str[1] ) )
        {
            season = str[0] + "-01-01";
        }
        else if( "04".equals( str[1] ) ||
                 "05".equals( str[1] ) ||
                 "06".equals( str[1] ) )
        {
            season = str[0] + "-04-01";
        }
        else if( "07".equals( str[1] ) ||
                 "08".equals( str[1] ) ||
                 "09".equals( str[1] ) )
        {
            season = str[0] + "-07-01";
        }
        else if( "10".equals( str[1] ) ||
                 "11".equals( str[1] ) ||
                 "12".equals( str[1] ) )
        {
            season = str[0] + "-10-01";
        }
        return season;
    }

    /**
     * 函数功能：返回日期所在季度的最后一天
     * 参数：field
     * 返回值
     * 参数的输入及输出：pass
     */
    public static String getCurrentSeasonLastDay( String field )
    {
        // Quarter ends are fixed texts because March, June, September and December have 31, 30, 30
        // and 31 days in every year. For example, "2013-11-02" gives "2013-12-31".
        String[] str = field.split( "-" );
        String season = "";
        if( "01".equals( str[1] ) ||
            "02".equals( str[1] ) ||
            "03".equals( str[1] ) )
        {
            season = str[0] + "-03-31";
        }
        else if( "04".equals( str[1] ) ||
                 "05".equals( str[1] ) ||
                 "06".equals( str[1] ) )
        {
            season = str[0] + "-06-30";
        }
        else if( "07".equals( str[1] ) ||
                 "08".equals( str[1] ) ||
                 "09".equals( str[1] ) )
        {
            season = str[0] + "-09-30";
        }
        else if( "10".equals( str[1] ) ||
                 "11".equals( str[1] ) ||
                 "12".equals( str[1] ) )
        {
            season = str[0] + "-12-31";
        }
        return season;
    }

    /**
     * 函数功能：返回日期年份
     * 参数：field
     * 返回值
     * 参数的输入及输出：pass
     */
    public static String parseYear( String field )
    {
        // Returns the text before the first hyphen, or the whole string when there is no hyphen.
        String[] str = field.split( "-" );
        String year = str[0];
        return year;
    }

    /**
	* 有 HH24：mi：ss的日期格式： yyyy-MM-dd HH24:mi:ss  
	* 无 HH24：mi：ss的日期格式：yyyy-MM-dd
	* 
	*/
    //根据传入的时间来获取当月第一天
    @SuppressWarnings( "static-access" )
    public static String getCurrentMonthFirstDay( String date )
    {
        // The delimiters are space, underscore, hyphen, dot and slash but not colon. So "2013/6/15
        // 08:00:00" yields the tokens 2013, 6, 15 and 08:00:00, and only the first three are
        // parsed. Fewer than three tokens throw ArrayIndexOutOfBoundsException.
        StringTokenizer strTok = new StringTokenizer( date, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar calender = new GregorianCalendar( y, m - 1, d );
        // getActualMinimum of DATE gives 1, and the hard-coded "0" appended before it pads it to
        // "01". For example, "2013/6/15" gives "2013-06-01".
        int firstdate = calender.getActualMinimum( calender.DATE );
        String mm = String.valueOf( m );
        if( m < 10 )
        {
            mm = "0" + String.valueOf( m );
        }
        return (new StringBuilder()).append( String.valueOf( y ) ).append( "-" ).append( mm ).append( "-" ).append( "0" ).append( String.valueOf( firstdate ) ).toString();
    }

    //根据传入的时间来获取当月第一天
    public static String getCurrentMonthFirstDay( Date date )
    {
        SimpleDateFormat spf = new SimpleDateFormat( "yyyy-MM-dd" );
        // The Date is first rendered as yyyy-MM-dd so the same token parsing as the String
        // overload applies.
        String dateStr = spf.format( date );
        StringTokenizer strTok = new StringTokenizer( dateStr, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar calender = new GregorianCalendar( y, m - 1, d );
        int firstdate = calender.getActualMinimum( calender.DATE );
        String mm = String.valueOf( m );
        if( m < 10 )
        {
            mm = "0" + String.valueOf( m );
        }
        return (new StringBuilder()).append( String.valueOf( y ) ).append( "-" ).append( mm ).append( "-" ).append( "0" ).append( String.valueOf( firstdate ) ).toString();
    }

    //根据传入的时间来获取当月最后一天
    public static String getCurrentMonthLastDay( Date date )
    {
        SimpleDateFormat spf = new SimpleDateFormat( "yyyy-MM-dd" );
        String dateStr = spf.format( date );
        StringTokenizer strTok = new StringTokenizer( dateStr, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar calender = new GregorianCalendar( y, m - 1, d );
        // getActualMaximum follows month length and leap years: a date in February 2012 gives
        // "2012-02-29", and one in April gives day 30. The day is appended unpadded because
        // lengths of 28 to 31 already have two digits.
        int lastdate = calender.getActualMaximum( calender.DATE );
        String mm = String.valueOf( m );
        if( m < 10 )
        {
            mm = "0" + String.valueOf( m );
        }

        return String.valueOf( y ) + "-" + mm + "-" + String.valueOf( lastdate );
    }

    //格式String 字符串也适用
    //根据传入的时间来获取当月最后一天
    public static String getCurrentMonthLastDay( String date )
    {
        //支持 '-' ' '.' '/'
        StringTokenizer strTok = new StringTokenizer( date, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        // Uses the same tokens as getCurrentMonthFirstDay(String), so "2013.2.10" yields 2013, 2
        // and 10 and the result "2013-02-28".
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar calender = new GregorianCalendar( y, m - 1, d );
        int lastdate = calender.getActualMaximum( calender.DATE );
        String mm = String.valueOf( m );
        if( m < 10 )
        {
            mm = "0" + String.valueOf( m );
        }

        return String.valueOf( y ) + "-" + mm + "-" + String.valueOf( lastdate );
    }

    //根据传入的时间来获取当年第一天
    public static String getCurrentYearFirstDay( String date )
    {
        StringTokenizer strTok = new StringTokenizer( date, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar calender = new GregorianCalendar( y, m - 1, d );
        // Setting DAY_OF_YEAR to its minimum of 1 moves the calendar to 1 January of y, and
        // toString(Date) formats it as yyyy-MM-dd. For example, "2013-06-05" gives "2013-01-01".
        int firstdate = calender.getActualMinimum( calender.DAY_OF_YEAR );
        calender.set( calender.DAY_OF_YEAR, firstdate );
        return toString( calender.getTime() );
    }

    //根据传入的时间来获取今年最后一天
    public static String getCurrentYearLastDay( String date )
    {
        StringTokenizer strTok = new StringTokenizer( date, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar calender = new GregorianCalendar( y, m - 1, d );
        // The maximum DAY_OF_YEAR is 365, or 366 in a leap year, so setting it lands on 31
        // December. For example, "2012-03-01" gives "2012-12-31".
        int lastdate = calender.getActualMaximum( calender.DAY_OF_YEAR );
        calender.set( calender.DAY_OF_YEAR, lastdate );
        return toString( calender.getTime() );
    }

    /**
     * Parses the first three tokens as year, month and day and returns the weekday as 0 for Sunday
     * through 6 for Saturday, because Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. The
     * full today() text is accepted, since its time becomes a fourth token that is ignored.
     */
    public static int getWeek( String dateStr )
    {
        StringTokenizer strTok = new StringTokenizer( dateStr, " _-./" );
        String[] strAry = new String[strTok.countTokens()];
        int i = 0;
        while( strTok.hasMoreTokens() )
        {
            strAry[i++] = strTok.nextToken();
        }
        int y = Integer.parseInt( strAry[0] );
        int m = Integer.parseInt( strAry[1] );
        int d = Integer.parseInt( strAry[2] );
        GregorianCalendar gc = new GregorianCalendar( y, m - 1, d );
        int week = gc.get( gc.DAY_OF_WEEK ) - 1;//索取今天星期几
        return week;

    }

    /**
     * Returns the last day of the month before the current one, as yyyy-MM-dd.
     */
    public static String getPreviousMonthEnd()
    {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        // 获取上月最后一天
        Calendar lastDate = Calendar.getInstance();
        lastDate.add( Calendar.MONTH, -1 );// 减一个月
        lastDate.set( Calendar.DATE, 1 );// 把日期设置为当月第一天
        // roll changes the day without carrying into the month, so rolling day 1 back by one wraps
        // to that month's last day. Example: on 2013-03-31 the add gives 2013-02-28, set gives
        // 2013-02-01 and roll gives 2013-02-28.
        lastDate.roll( Calendar.DATE, -1 );// 日期回滚一天，也就是最后一天
        String str = sdf.format( lastDate.getTime() );
        return str;
    }

    /**
     * Returns the first day of the previous month as yyyy-MM-dd. Because day 1 is set first, the
     * month subtraction starts from the 1st. Example: 2013-03-31 becomes 2013-03-01, then
     * 2013-02-01.
     */
    public static String getPreviousMonthFirst()
    {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        // 获取上月第一天：
        Calendar c = Calendar.getInstance();
        c.set( Calendar.DAY_OF_MONTH, 1 );// 设置为1号,当前日期既为本月第一天
        c.add( Calendar.MONTH, -1 );// 减一个月
        String str = sdf.format( c.getTime() );
        return str;
    }

    /**
     * Returns 11 when today is a Thursday (4) or Friday (5) in getWeek's numbering, and 9
     * otherwise.
     */
    public static int getdays()
    {
        int num = getWeek( today() );
        int days = 9;
        if( num == 4 || num == 5 )
        {
            days = 11;
        }
        return days;
    }

    /**
    * 根据日期加几天 跳过周六周日
    * 
    * @param startDate
    * @param days
    * @return
    */
    public static Date workDays( Date startDate, int days )
    {
        // endDate stays startDate when days is 0 or negative. The loop then does not run, and cal,
        // if moved back from a weekend, is a Friday, so neither final adjustment fires.
        Date endDate = startDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime( startDate );

        int count = 1;

        // 跳过周六，周日的日期获取
        if( cal.get( Calendar.DAY_OF_WEEK ) == Calendar.SATURDAY )
        {
            // Saturday steps back one day and Sunday two, both to the preceding Friday, which the
            // loop then counts as the first working day.
            cal.add( Calendar.DAY_OF_MONTH, -1 );
        }

        if( cal.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY )
        {
            cal.add( Calendar.DAY_OF_MONTH, -2 );
        }

        // count starts at 1, so the loop runs until days weekdays have been counted. Each pass
        // checks the current day's weekday before stepping forward, so the start day itself can be
        // counted. Example: a Wednesday with days=3 counts Wednesday, Thursday and Friday and
        // stops on Saturday.
        while ( count < days + 1 )
        {

            // 获取加天后的日期是一个星期几
            int day = cal.get( Calendar.DAY_OF_WEEK );

            if( day < Calendar.SATURDAY && day > Calendar.SUNDAY )
            {
                count++;
            }

            //累加计算后的天数
            cal.add( Calendar.DAY_OF_MONTH, 1 );
            endDate = cal.getTime();
        }

        // A result that lands on a weekend moves to the following Monday: Saturday by 2 days,
        // Sunday by 1. The Wednesday example ends on Saturday and so returns the next Monday.
        if( cal.get( Calendar.DAY_OF_WEEK ) == Calendar.SATURDAY )
        {
            cal.add( Calendar.DAY_OF_MONTH, 2 );
            endDate = cal.getTime();
        }

        if( cal.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY )
        {
            cal.add( Calendar.DAY_OF_MONTH, 1 );
            endDate = cal.getTime();
        }

        return endDate;
    }

    /**
     * Keeps the current time of day, unlike getAddDay(int), which truncates to midnight.
     */
    public static Calendar getAddDaysForCalendar( int day )
    {
        Calendar cal = Calendar.getInstance();
        cal.add( Calendar.DATE, day );
        return cal;
    }

    /**
     * times[0] is the start and times[1] the end of an inclusive yyyy-MM-dd range. The result
     * holds that range, the equally long range just before it, and the original range shifted back
     * twelve months.
     */
    public static String[] getTimesByTimes( String[] times )
    {
        String time1 = times[0];
        String time2 = times[1];
        String startTime = time1;
        String endTime = time2;
        int num = 0;

        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );

        try
        {
            Date endDate = format.parse( endTime );
            Date startDate = format.parse( startTime );
            long dd = startDate.getTime() - endDate.getTime();

            // dd is negative when start precedes end, so num is minus the day span minus one.
            // Example: start 2013-06-01 and end 2013-06-10 give dd of -9 days and num -10. time3
            // and time4 then become 2013-05-22 and 2013-05-31, the ten days before the range.
            num = ( int )( dd / ( 24 * 60 * 60 * 1000 ) ) - 1;
        }
        catch( ParseException e1 )
        {
            // On a parse failure num stays 0, and addDay below throws on the unparseable date.
            e1.printStackTrace();
        }
        String time3 = addDay( startTime, DateFormat.DEFAULT_DATE, num );
        String time4 = addDay( endTime, DateFormat.DEFAULT_DATE, num );
        // MONTH -12 keeps month and day where that date exists; a 29 February start becomes 28
        // February of the year before.
        String time5 = addDay( startTime, DateFormat.DEFAULT_MONTH, -12 );
        String time6 = addDay( endTime, DateFormat.DEFAULT_MONTH, -12 );

        String[] times1 = new String[]
                { time1, time2, time3, time4, time5, time6 };

        return times1;

    }

    /*
     * 函数功能：返回当前日期加amount个月之后的日期
     * 参数：
     * amount, 经过多少个月.
     * 返回值:返回当前日期加amount个月之后的日期
     * 参数的输入及输出：pass
     */
    public static Date addMonth( int amount )
    {
        // Adds amount months to today, clamping to the month's last day when needed. It returns a
        // java.sql.Date at local midnight, typed to callers as java.util.Date.
        SimpleDateFormat formatter = new SimpleDateFormat( DEFAULT_DATE_FORMAT );
        Calendar rightNow = Calendar.getInstance();
        rightNow.add( Calendar.MONTH, amount );
        java.sql.Date dayaddafter = java.sql.Date.valueOf( formatter.format( rightNow.getTime() ) );
        return dayaddafter;
    }

    /**
      * 函数功能：根据需要格式化的日期时间得到格式化样式
      * 参数:
      * date:需要格式化的日期时间.
      * 返回值:格式化日期的样式.
      * 参数的输入及输出：pass.
      */
    public static String getOracleDateFormat( String date )
    {
        // Each test uses matches(), so the whole string must fit the pattern, and the returned
        // masks spell hours as hh24 and minutes as mi. Example: "2013-06-05 08:30" fails P_DATE
        // and P_FULLDATE, matches P_DATEMINUTE and returns "yyyy-mm-dd hh24:mi".
        if( P_DATE.matcher( date ).matches() )
        {
            return "yyyy-mm-dd";
        }
        else if( P_FULLDATE.matcher( date ).matches() )
        {
            return "yyyy-mm-dd hh24:mi:ss";
        }
        else if( P_DATEMINUTE.matcher( date ).matches() )
        {
            return "yyyy-mm-dd hh24:mi";
        }
        else if( P_DATEHOUR.matcher( date ).matches() )
        {
            return "yyyy-mm-dd hh24";
        }
        else if( P_YEAR.matcher( date ).matches() )
        {
            return "yyyy";
        }
        else if( P_MONTH.matcher( date ).matches() )
        {
            return "yyyy-mm";
        }
        // A string that fits none of the patterns, such as "2013/06/05", falls back to the day
        // mask.
        return "yyyy-mm-dd";
    }
}
