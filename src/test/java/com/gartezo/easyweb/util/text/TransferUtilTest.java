/*
 * Parses a dictionary string into a key-value map and looks single keys up in it.
 */
package com.gartezo.easyweb.util.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

public class TransferUtilTest {

	/**
	 * Entries split on both ASCII and full-width commas, and quotes are stripped. A blank key
	 * becomes NONE, and entries with an empty value or a third part, such as c: and d:4:5, are
	 * dropped.
	 */
	private static final String DICTS = "'a':\"1\"，b:2, :3,c:,d:4:5";

	@Test
	public void looksUpKeysAndBlankKey() {
		assertEquals(Map.of("a", "1", "b", "2", "NONE", "3"), TransferUtil.genKeyValMap(DICTS));
		assertEquals("1", TransferUtil.transferWithKey(DICTS, "a"));
		// A blank or null key looks up the NONE entry. An unknown key gives null, and a null
		// dictionary gives an empty map.
		assertEquals("3", TransferUtil.transferWithKey(DICTS, " "));
		assertEquals("3", TransferUtil.transferWithKey(DICTS, null));
		assertNull(TransferUtil.transferWithKey(DICTS, "x"));
		assertTrue(TransferUtil.genKeyValMap(null).isEmpty());
	}
}
