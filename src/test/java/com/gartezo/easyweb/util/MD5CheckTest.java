/*
 * Builds a small web application tree before each test and signs it with MD5Check.main. It then
 * checks the signature file that main writes and the verdicts of checkIntegrity, including under
 * concurrent calls. The fixture mixes files that get signed with files that must be skipped, so
 * each test can show which changes matter.
 */
package com.gartezo.easyweb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MD5CheckTest {

	/**
	 * JUnit gives each test method its own fresh directory, so makeWebapp always starts from
	 * empty.
	 */
	@TempDir
	Path web;

	private void write(String name, String text) throws Exception {
		Path file = web.resolve(name);
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}

	@BeforeEach
	public void makeWebapp() throws Exception {
		// Of these, only p.jsp, e.js, a.js, web.xml and easyweb-x.jar end up signed. index.jsp at
		// the root, b.js two levels under ewsys, other.jar and old.md5 are all left out.
		write("index.jsp", "top");
		write("WEB-INF/web.xml", "web");
		write("WEB-INF/old.md5", "old");
		write("WEB-INF/lib/easyweb-x.jar", "x");
		write("WEB-INF/lib/other.jar", "other");
		write("pages/p.jsp", "p");
		write("ewsys/e.js", "e");
		write("ewsys/a/a.js", "a");
		write("ewsys/a/b/b.js", "b");
	}

	@Test
	public void signingMainWritesOneLineForEachFilteredFile() throws Exception {
		MD5Check.main(new String[] {web.toString()});
		List<String> lines = Files.readAllLines(web.resolve("WEB-INF/ew.md5"));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lines.size(); i++) {
			// Each line reads index : 32 uppercase hex digits : bare file name, with the index
			// counting from 0.
			String[] parts = lines.get(i).split(" : ");
			assertEquals(String.valueOf(i), parts[0]);
			assertTrue(parts[1].matches("[0-9A-F]{32}"));
			names.add(parts[2]);
		}
		// Name order and CRLF, whatever the operating system.
		assertEquals(List.of("a.js", "e.js", "p.jsp", "easyweb-x.jar", "web.xml"), names);
		// Exact text equality also means there is no line break after the last line.
		assertEquals(String.join("\r\n", lines), Files.readString(web.resolve("WEB-INF/ew.md5")));

		// Once META-INF exists the signature goes there. Its lines are unchanged, so the
		// WEB-INF/ew.md5 written by the first run is not signed either.
		Files.createDirectory(web.resolve("META-INF"));
		MD5Check.main(new String[] {web.toString()});
		assertEquals(lines, Files.readAllLines(web.resolve("META-INF/ew.md5")));
	}

	@Test
	public void checkIntegrityFollowsSignedFilesOnly() throws Exception {
		MD5Check.main(new String[] {web.toString()});
		// checkIntegrity reads the directory set here, so setDistDir must be called before it.
		MD5Check.setDistDir(web.toString());
		assertTrue(MD5Check.checkIntegrity());
		write("index.jsp", "changed");
		write("ewsys/a/b/b.js", "changed");
		write("WEB-INF/lib/other.jar", "changed");
		// Changes to unsigned files do not matter; only the signed p.jsp turns the result false.
		assertTrue(MD5Check.checkIntegrity());
		write("pages/p.jsp", "changed");
		assertFalse(MD5Check.checkIntegrity());

		Files.delete(web.resolve("WEB-INF/ew.md5"));
		// A missing signature file or a missing directory also gives false rather than an
		// exception.
		assertFalse(MD5Check.checkIntegrity());
		MD5Check.setDistDir(web.resolve("missing").toString());
		assertFalse(MD5Check.checkIntegrity());
	}

	@Test
	public void checkIntegrityHoldsWhenThreadsCheckAtOnce() throws Exception {
		// A 1 MiB file makes each check last long enough for the 40 calls on 4 threads to overlap,
		// and every call must still return true.
		write("pages/big.jsp", "x".repeat(1 << 20));
		MD5Check.main(new String[] {web.toString()});
		MD5Check.setDistDir(web.toString());
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		for (int i = 0; i < 40; i++) {
			results.add(pool.submit(MD5Check::checkIntegrity));
		}
		for (Future<Boolean> result : results) {
			assertTrue(result.get());
		}
		pool.shutdown();
	}
}
