/*
 * Test helper that captures console output. It swaps System.out for a UTF-8 buffer, runs the code,
 * then restores the old stream.
 */
package com.gartezo.easyweb.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Runs a main and returns what it printed. */
public class Stdout {

	/**
	 * Unlike Runnable, run may throw checked exceptions, so a main with a throws clause fits in a
	 * lambda.
	 */
	public interface Main {
		void run() throws Exception;
	}

	public static String capture(Main main) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			main.run();
		} finally {
			// Restored in finally, so a main that throws does not leave later tests writing into
			// the buffer.
			System.setOut(old);
		}
		// Decoded with the same UTF-8 charset used for printing, so Chinese text comes back
		// intact.
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
