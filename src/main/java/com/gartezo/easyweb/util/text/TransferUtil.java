/*
 * Splits a dictionary string such as a:b,c:d into a key-to-value map, and looks up one value by
 * key, with keys that StringUtil.isNull flags stored and looked up as NONE.
 */
package com.gartezo.easyweb.util.text;

import com.gartezo.easyweb.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TransferUtil {

    /**
     * 字符串字典转换，含有key值的配置
     * @param sourceDicts 字典源字典串
     * @param key 字典key，为空时取NONE
     * @return String
     */
    public static String transferWithKey(String sourceDicts, String key) {
        
        // Pairs written as ":x" are stored under NONE, so this lets such a key match them.
        if (StringUtil.isNull(key)) {
            key = "NONE";
        }
        Map<String, String> keyMap = genKeyValMap(sourceDicts);
        
        // The string is parsed again on every call; yields null when the key is absent.
        return keyMap.get(key);
    }

    /**
     * 数据字典key-value值分解
     * @param sourceDicts 字典源字典串：a:b,c:d,e:f
     * @return Map<String,String> 字典集合
     */
    public static Map<String, String> genKeyValMap(String sourceDicts) {
        if (sourceDicts == null) {
            return new HashMap<String, String>();
        }

        // Strips quote marks, so 'a':"b" becomes a:b.
        sourceDicts = sourceDicts.replaceAll("[“”‘’'\"]", "");
        // Full-width commas also separate pairs.
        sourceDicts = sourceDicts.replaceAll("[，]", ",");

        String[] keyVals = sourceDicts.split(",");

        Map<String, String> keyMap = new HashMap<String, String>();

        for (String keyVal : keyVals) {
            String[] temp = keyVal.split(":");
            // Entries like "a:b:c" or "a:" are skipped; a later duplicate key overwrites the
            // earlier one.
            if (temp.length == 2) {
                String sKey = temp[0];
                if (StringUtil.isNull(sKey)) {
                    sKey = "NONE";
                }
                keyMap.put(sKey, temp[1]);
            }
        }

        return keyMap;
    }
}
