/*
 * Checks the path and URL helpers of FilePathSptUtil using the platform separator, so the same
 * expectations hold on Windows and Unix.
 */
package com.gartezo.easyweb.util.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;

public class FilePathSptUtilTest {

	private static final String S = File.separator;

	@Test
	public void padsAndTrimsPaths() {
		// A trailing separator is removed and a leading one added; empty input gives a lone
		// separator.
		assertEquals(S + "a" + S + "b", FilePathSptUtil.getNormalPath("a" + S + "b" + S));
		assertEquals(S, FilePathSptUtil.getNormalPath(""));
		assertEquals(S + "a" + S, FilePathSptUtil.padRightAndLeftSpt(S + "a"));
		assertEquals("a", FilePathSptUtil.trimLeftAndRightSpt(S + "a" + S));
	}

	@Test
	public void padsUrlsAndTurnsBackslashes() {
		// A scheme is added only when missing, http or https is kept as given, and a slash is
		// appended at the end.
		assertEquals("http://host/x/", FilePathSptUtil.urlPadHttp("host/x"));
		assertEquals("http://host/", FilePathSptUtil.urlPadHttp("http://host"));
		assertEquals("https://host/", FilePathSptUtil.urlPadHttp("https://host"));
		// Backslashes become forward slashes, and null passes through unchanged.
		assertEquals("a/b/c", FilePathSptUtil.transferSpt("a\\b/c"));
		assertNull(FilePathSptUtil.transferSpt(null));
	}
}
