/*
 * Looks up a setting and limits it to a caller-given list of allowed values. A JVM system property
 * wins. Only when that property is absent is easyweb.properties loaded from the classpath root,
 * and it is read afresh on every call with no caching.
 */
package com.gartezo.easyweb.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/**
 * 读取classpath根目录下easyweb.properties中的配置，同名JVM系统属性优先
 */
public class PropertyManager {

	private static final String PROPERTY_FILE = "/easyweb.properties";

	/**
	 * 取配置值
	 * @param key 配置名
	 * @param values 可选值，第一个为默认值
	 * @return 配置值属于可选值时返回该值，否则返回第一个
	 */
	public static String getProperty(String key, String[] values) {
		// A system property that is set but not among the values still blocks the file. The result
		// then falls back to values[0], not to the file's value.
		String value = System.getProperty(key);
		if (value == null) {
			Properties properties = new Properties();
			InputStream in = PropertyManager.class.getResourceAsStream(PROPERTY_FILE);
			try {
				if (in != null) {
					properties.load(in);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(in);
			}
			value = properties.getProperty(key);
		}
		// values must hold at least one entry. contains accepts null, so an unset key or a missing
		// file ends in values[0]. Example: with values {"hex","binary"}, the setting "binary"
		// gives "binary", while unset or "other" gives "hex".
		return Arrays.asList(values).contains(value) ? value : values[0];
	}
}
