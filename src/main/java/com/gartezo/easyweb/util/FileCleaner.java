/*
 * Walks a directory tree with commons-io DirectoryWalker, deleting and recording every regular
 * file it reaches. Any directory named .svn is removed in one go without being walked, and other
 * directories are left in place.
 */
package com.gartezo.easyweb.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.DirectoryWalker;
import org.apache.commons.io.FileUtils;

/**
 * 目录清理：删除起始目录下的全部文件，.svn目录整个删除且不进入
 */
public class FileCleaner extends DirectoryWalker<File> {

	/**
	 * 清理目录
	 * @param startDirectory 起始目录
	 * @return 已删除的文件
	 */
	public List<File> clean(File startDirectory) throws IOException {
		List<File> results = new ArrayList<File>();
		walk(startDirectory, results);
		return results;
	}

	@Override
	protected boolean handleDirectory(File directory, int depth, Collection<File> results) throws IOException {
		// This also applies to the start directory at depth 0. Returning false keeps the walker
		// out, so files removed with the .svn folder never reach handleFile or the results.
		if (".svn".equals(directory.getName())) {
			FileUtils.deleteDirectory(directory);
			return false;
		}
		return true;
	}

	@Override
	protected void handleFile(File file, int depth, Collection<File> results) {
		// The file is recorded even when delete returns false.
		file.delete();
		results.add(file);
	}
}
