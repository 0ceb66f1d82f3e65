/*
 * Runs FileCleaner on a temporary tree that holds plain files at two depths plus a nested .svn
 * folder. It then checks what was reported, what is gone and what stays. A second test runs
 * TestFileCleaner.main on a path and reads its console line.
 */
package com.gartezo.easyweb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileCleanerTest {

	/**
	 * Creates parent folders as needed and writes the file's own relative name as its content.
	 */
	private static File touch(Path dir, String name) throws Exception {
		File file = dir.resolve(name).toFile();
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), name);
		return file;
	}

	@Test
	public void deletesFilesAndWholeSvnFolders(@TempDir Path tmp) throws Exception {
		File top = touch(tmp, "a.txt");
		File inner = touch(tmp, "sub/b.txt");
		touch(tmp, "sub/.svn/entries");
		Set<File> cleaned = new HashSet<File>(new FileCleaner().clean(tmp.toFile()));
		// The file inside .svn is not reported, since that folder goes as a whole without being
		// walked.
		assertEquals(Set.of(top, inner), cleaned);
		assertFalse(top.exists() || inner.exists());
		assertFalse(tmp.resolve("sub/.svn").toFile().exists());
		// Only files are removed, so sub itself must survive.
		assertTrue(tmp.resolve("sub").toFile().isDirectory());
	}

	@Test
	public void mainPrintsHowManyFilesItHandled(@TempDir Path tmp) throws Exception {
		touch(tmp, "a.txt");
		touch(tmp, "x/y/b.txt");
		String printed = Stdout.capture(() -> TestFileCleaner.main(new String[] {tmp.toString()}));
		// The count covers files at any depth: one at the top and one two folders down give 2.
		assertEquals("共处理2个文件", printed.trim());
	}
}
