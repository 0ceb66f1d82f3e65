/*
 * Pins the behaviour of the static DateFormat helpers. Clock-based results are checked against a
 * Calendar the test builds itself, and fixed-date results against literal strings. The helpers
 * below build the expected values, with a few seconds of slack wherever the code under test reads
 * the clock on its own.
 */
package com.gartezo.easyweb.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

public class DateFormatTest {

	/**
	 * Expected values are compared as yyyy-MM-dd text, so the time of day never affects them.
	 */
	private static String day(Calendar cal) {
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	private static Calendar todayPlus(int field, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.add(field, amount);
		return cal;
	}

	/**
	 * Five seconds of tolerance covers the gap between reading the clock here and reading it
	 * inside DateFormat.
	 */
	private static boolean near(Calendar expected, Date actual) {
		return Math.abs(expected.getTimeInMillis() - actual.getTime()) < 5000;
	}

	@Test
	public void currentDateAndTime() throws Exception {
		String today = day(Calendar.getInstance());
		assertEquals(today, DateFormat.todayS());
		assertTrue(DateFormat.today().matches(today + " \\d{2}:\\d{2}:\\d{2}"));
		assertEquals(today.substring(0, 7), DateFormat.today("yyyy-MM"));
		assertTrue(DateFormat.time().matches("\\d{2}:\\d{2}:\\d{2}"));
		assertEquals(today.substring(0, 4), DateFormat.time("yyyy"));
		// java.sql.Date.valueOf gives local midnight, so the result must have its time of day
		// dropped.
		assertEquals(java.sql.Date.valueOf(today).getTime(), DateFormat.getCurDate("yyyy-MM-dd").getTime());
		assertTrue(near(Calendar.getInstance(), DateFormat.getCurDate()));
		assertTrue(near(Calendar.getInstance(), DateFormat.getCurTimestamp()));
	}

	@Test
	public void dateArithmetic() throws Exception {
		String in3 = day(todayPlus(Calendar.DATE, 3));
		assertEquals(in3, DateFormat.getAddDay("day", 3));
		assertEquals(in3, DateFormat.getAddDay("DAY", 3, "yyyy-MM-dd"));
		assertEquals(in3, DateFormat.getAddDay(3).toString());
		// Whatever the array selects, the expected result is simply three days from today.
		assertEquals(in3, DateFormat.getDistDay(3, new String[] {"1", "1", "0", "1"}));
		// The given date is not the base: the expected value is three days from today.
		assertEquals(in3, day(DateFormat.stringToCalendar("2013-06-05", 3)));
		assertEquals(in3, day(DateFormat.getAddDaysForCalendar(3)));
		assertEquals(day(todayPlus(Calendar.MONTH, 1)), DateFormat.addMonth(1).toString());
		assertEquals(day(todayPlus(Calendar.YEAR, -1)), DateFormat.getAddDay("year", -1));
		assertEquals("2013-06-08", DateFormat.getAddDay(java.sql.Date.valueOf("2013-06-05"), 3).toString());
		// The hour 10 is dropped, so the result must equal midnight of 2013-06-08.
		assertEquals(java.sql.Date.valueOf("2013-06-08"), DateFormat.getAddDay(DateFormat.parseDate("2013-06-05 10", "yyyy-MM-dd HH"), 3));
		assertEquals("2014-06-05", DateFormat.getAddDay("2013-06-05", "YEAR", 1, "yyyy-MM-dd"));
		assertEquals("2013-06-04", DateFormat.addDay("2013-06-05", "DAY", -1));
		Calendar in30 = todayPlus(Calendar.MINUTE, 30);
		// A null base means now. The result comes back as yyyy-MM-dd HH:mm:ss text, so it is
		// parsed before comparing.
		assertTrue(near(in30, DateFormat.parseDate(DateFormat.getAddMinute(null, 30), "yyyy-MM-dd HH:mm:ss")));
		assertTrue(near(in30, DateFormat.getAddMinuteCalendar(null, 30).getTime()));
	}

	@Test
	public void formattingAndParsing() throws Exception {
		Date d = DateFormat.parseDate("2013-06-05 08:03:09", "yyyy-MM-dd HH:mm:ss");
		Timestamp ts = DateFormat.parseTimestamp("2013-06-05 08:03:09", "yyyy-MM-dd HH:mm:ss");
		assertEquals(d.getTime(), ts.getTime());
		assertEquals("2013-06-05", DateFormat.toString(ts));
		assertEquals("2013-06-05 08:03:09", DateFormat.toString(ts, true));
		assertEquals("2013-06-05", DateFormat.toString(new java.sql.Date(d.getTime())));
		assertEquals("06/05", DateFormat.toString(d, "MM/dd"));
		// Format codes are strings. "102" gives dotted dates, an unknown code falls back to
		// yyyy-MM-dd, and "0" gives an empty string.
		assertEquals("2013.06.05", DateFormat.formateDateTime(d, "102"));
		assertEquals("2013-06-05", DateFormat.formateDateTime(d, "unknown"));
		assertEquals("", DateFormat.formateDateTime(d, "0"));
		Calendar cal = DateFormat.stringToCalendar("2013-06-05 08:03:09", "yyyy-MM-dd HH:mm:ss");
		assertEquals("2013-06-05 08:03:09", DateFormat.calendarToString(cal));
		// Spaces around the pattern are ignored, and month and day come out unpadded as 6 and 5. A
		// pattern it does not handle, such as MM/dd, gives "", and so do nulls.
		assertEquals("2013-6-5", DateFormat.calendarToString(cal, " yyyy-MM-dd "));
		assertEquals("2013年6月5日", DateFormat.calendarToString(cal, "yyyy年MM月dd日"));
		assertEquals("", DateFormat.calendarToString(cal, "MM/dd"));
		assertEquals("", DateFormat.calendarToString(null, null));
	}

	@Test
	public void intervalBetweenTwoDates() throws Exception {
		// 200000 s is 2 days (172800) plus 7 hours (25200) plus 33 minutes (1980) plus 20 s. Each
		// unit therefore returns its own part of the difference, not the total: MINUTE gives 33,
		// not 3333. Unit names match regardless of case, swapping the dates negates the result,
		// and a null date gives 0.
		Date later = new Date(200000 * 1000L);
		Date start = new Date(0);
		assertEquals(2, DateFormat.getInterval(later, start, "DAY"));
		assertEquals(7, DateFormat.getInterval(later, start, "hour"));
		assertEquals(33, DateFormat.getInterval(later, start, "MINUTE"));
		assertEquals(20, DateFormat.getInterval(later, start, "SECOND"));
		assertEquals(-20, DateFormat.getInterval(start, later, "SECOND"));
		assertEquals(0, DateFormat.getInterval(later, null, "DAY"));
	}

	@Test
	public void periodBoundariesAndNames() throws Exception {
		// Input dates may use /, . or - with unpadded parts, while the results are zero-padded
		// with dashes.
		assertEquals("2013-06-01", DateFormat.getCurrentMonthFirstDay("2013/6/15"));
		assertEquals("2013-06-01", DateFormat.getCurrentMonthFirstDay(java.sql.Date.valueOf("2013-06-15")));
		// 2012 is a leap year, hence the 29th.
		assertEquals("2012-02-29", DateFormat.getCurrentMonthLastDay("2012.2.3"));
		assertEquals("2013-02-28", DateFormat.getCurrentMonthLastDay(java.sql.Date.valueOf("2013-02-03")));
		assertEquals("2013-01-01", DateFormat.getCurrentYearFirstDay("2013-06-15"));
		assertEquals("2013-12-31", DateFormat.getCurrentYearLastDay("2013-06-15"));
		assertEquals("2012-12-31", DateFormat.getCurrentYearLastDay("2012-06-15"));
		assertEquals("2013年第二季度", DateFormat.parseSeason("2013-06"));
		// A one-digit month is not accepted here and yields "".
		assertEquals("", DateFormat.parseSeason("2013-6"));
		assertEquals("2013-04-01", DateFormat.getCurrentSeasonFirstDay("2013-06"));
		assertEquals("2013-12-31", DateFormat.getCurrentSeasonLastDay("2013-11-02"));
		assertEquals("2013", DateFormat.parseYear("2013-06-05"));
		// 2013-06-05 was a Wednesday, so weekdays count Monday as 1, whereas Calendar.DAY_OF_WEEK
		// would give 4.
		assertEquals(3, DateFormat.getWeek("2013-06-05 10:00:00"));

		Calendar first = Calendar.getInstance();
		// Setting day 1 before shifting keeps the month shift from clamping a late day such as the
		// 31st.
		first.set(Calendar.DAY_OF_MONTH, 1);
		first.add(Calendar.MONTH, -1);
		assertEquals(day(first), DateFormat.getPreviousMonthFirst());
		// getActualMaximum gives that month's length, so the end day is 28 to 31 as the month
		// needs.
		first.set(Calendar.DAY_OF_MONTH, first.getActualMaximum(Calendar.DAY_OF_MONTH));
		assertEquals(day(first), DateFormat.getPreviousMonthEnd());
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// The expected count depends on today's weekday: 11 on Thursday or Friday, 9 on any other
		// day.
		assertEquals(week == Calendar.THURSDAY || week == Calendar.FRIDAY ? 11 : 9, DateFormat.getdays());
	}

	@Test
	public void databaseDateMasks() {
		// The mask, in hh24 and mi notation, is chosen from the shape of the text. Text matching
		// no known shape falls back to yyyy-mm-dd.
		assertEquals("yyyy-mm-dd", DateFormat.getOracleDateFormat("2013-06-05"));
		assertEquals("yyyy-mm-dd hh24:mi:ss", DateFormat.getOracleDateFormat("2013-06-05 10:20:30"));
		assertEquals("yyyy-mm-dd hh24:mi", DateFormat.getOracleDateFormat("2013-06-05 10:20"));
		assertEquals("yyyy-mm-dd hh24", DateFormat.getOracleDateFormat("2013-06-05 10"));
		assertEquals("yyyy", DateFormat.getOracleDateFormat("2013"));
		assertEquals("yyyy-mm", DateFormat.getOracleDateFormat("2013-6"));
		assertEquals("yyyy-mm-dd", DateFormat.getOracleDateFormat("June 2013"));
	}

	@Test
	public void mainPrintsTwoMatches() throws Exception {
		String printed = Stdout.capture(() -> DateFormat.main(new String[0]));
		// \R splits on any line break, so the check holds whatever line separator println uses.
		assertArrayEquals(new String[] {"true", "true"}, printed.trim().split("\\R"));
	}

	@Test
	public void midnightFormatsAsHourZero() throws Exception {
		Date d = DateFormat.parseDate("2013-06-05 00:15:00", "yyyy-MM-dd HH:mm:ss");
		// The hour must print as 00 for 00:15 under every code, which means a 24-hour field.
		assertEquals("2013-06-05 00:15:00", DateFormat.formateDateTime(d, "5"));
		assertEquals("20130605001500", DateFormat.formateDateTime(d, "6"));
		assertEquals("2013年06月05日 00时15分", DateFormat.formateDateTime(d, "107"));
	}

	@Test
	public void addingMonthsClampsToTheMonthEnd() {
		// Month addition clamps 31 January to the last day of February: the 28th, or the 29th in a
		// leap year.
		assertEquals("2013-02-28", DateFormat.addDay("2013-01-31", "MONTH", 1));
		assertEquals("2012-02-29", DateFormat.addDay("2012-01-31", "month", 1));
	}

	@Test
	public void workDaysSkipWeekends() {
		// 2013-06-07 is a Friday and 06-08 a Saturday. One work day from either lands on Monday
		// 06-10, and two from Friday land on Tuesday 06-11.
		assertEquals(java.sql.Date.valueOf("2013-06-10").getTime(), DateFormat.workDays(java.sql.Date.valueOf("2013-06-07"), 1).getTime());
		assertEquals(java.sql.Date.valueOf("2013-06-10").getTime(), DateFormat.workDays(java.sql.Date.valueOf("2013-06-08"), 1).getTime());
		assertEquals(java.sql.Date.valueOf("2013-06-11").getTime(), DateFormat.workDays(java.sql.Date.valueOf("2013-06-07"), 2).getTime());
	}

	@Test
	public void timesByTimesGiveThePeriodBeforeAndAYearBack() {
		// For a 10-day range the expected output is the range itself, then the 10 days ending just
		// before it, then the same range a year earlier.
		assertArrayEquals(new String[] {"2013-01-01", "2013-01-10", "2012-12-22", "2012-12-31", "2012-01-01", "2012-01-10"},
				DateFormat.getTimesByTimes(new String[] {"2013-01-01", "2013-01-10"}));
	}

	@Test
	public void nullAndBadInputs() {
		assertEquals("", DateFormat.toString((Timestamp) null));
		assertEquals("", DateFormat.toString((java.sql.Date) null, "yyyy"));
		// Text that is not a date makes addDay throw IllegalArgumentException rather than return
		// "".
		assertThrows(IllegalArgumentException.class, () -> DateFormat.addDay("bad", "DAY", 1));
	}
}
