/*
 * Runs FileCleaner.clean on the directory given as the first argument, or a fixed default path,
 * and prints how many files the returned list holds.
 */
package com.gartezo.easyweb.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TestFileCleaner {

	public static void main(String[] args) throws IOException {
		FileCleaner cleaner = new FileCleaner();
		File startDirectory = new File(
				args.length > 0 ? args[0] : "D:\\fd\\workspace\\eclipse3.6\\easyweb_back");
		List<File> list = cleaner.clean(startDirectory);
		System.out.println("共处理" + list.size() + "个文件");
	}
}
