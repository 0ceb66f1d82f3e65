/*
 * Builds a manifest of per-file MD5 digests for a deployment directory and checks integrity by
 * comparing the MD5 of a freshly built manifest with that of a stored one. setDistDir picks the
 * root and the folder (META-INF, else WEB-INF) where both manifests live. generateMD5File hands a
 * writer to traverse, which walks the tree in name order, keeps only what fileFilter accepts, and
 * writes one CRLF-separated entry per file, numbered by the thread-local counter. checkIntegrity
 * regenerates new_ew.md5 and compares it with ew.md5, and main writes ew.md5 itself. Every digest
 * goes through the single static md instance.
 */
package com.gartezo.easyweb.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 部署目录文件MD5签名的生成与完整性校验
 */
public class MD5Check {
	private static Logger logger = LoggerFactory.getLogger(MD5Check.class);
	
	static final String sep = File.separator;
	
	/**
	 * When true each entry is "index : HEX : name", so renaming or reordering files also changes
	 * the manifest; when false only the digests are written.
	 */
	static boolean withName = true;
	
	private static String distDir = "d:\\workspace\\zrar\\easyweb\\easyweb-all\\src\\main\\webapp";
	
	/**
	 * When false, fileFilter accepts every file and directory and the include rules below are
	 * bypassed.
	 */
	private static boolean isFilter = true;
	
	/**
	 * Derived from the default distDir at class load; only setDistDir recomputes it, so setDistDir
	 * must run before checkIntegrity for a different root.
	 */
	private static String md5Dir = distDir + sep + "META-INF" + sep;
	
	private static String srcMD5File = md5Dir + "ew.md5";
	
	private static String newMD5File = md5Dir + "new_ew.md5";
	
	/** 计数器，生成MD5文件时记录已写入的行号 */
	private static final ThreadLocal<Long> counter = new ThreadLocal<Long>() {
		// Starting at 0 makes the first entry index 0 and suppresses the CRLF before it.
		protected Long initialValue() {
			return 0L;
		}
	};
	
	public static void setDistDir(String realDistDir){
		distDir = realDistDir;
		logger.warn("md5 check scan dir : " + distDir);
		// META-INF is used only if it already exists under the root; otherwise WEB-INF is chosen
		// without checking it. Example: root /app with no /app/META-INF gives /app/WEB-INF/ew.md5.
		md5Dir = distDir + sep + "META-INF" + sep;
		File metaDir = new File(md5Dir);
		if(!metaDir.exists()){
			md5Dir = distDir + sep + "WEB-INF" + sep;
		}
		srcMD5File = md5Dir + "ew.md5";
		newMD5File = md5Dir + "new_ew.md5";
	}
	
	private static boolean fileItemFilter(File file) {
		boolean isCheck = true;
		String fileName = file.getName();
		// Files lying directly in the root are skipped; the match compares the parent path text
		// with distDir ignoring case, not file identity.
		if (distDir.equalsIgnoreCase(file.getParent())) {
			isCheck = false;
		} else if (fileName.endsWith(".jar")) {
			// Jars are kept only when the name contains "easyweb".
			if (fileName.indexOf("easyweb") == -1) {
				isCheck = false;
			}
		} else if (fileName.endsWith(".md5")) {
			// Skipping .md5 files keeps ew.md5 and new_ew.md5 out of their own manifest, since
			// WEB-INF is walked.
			isCheck = false;
		}
		return isCheck;
	}
	
	private static boolean dirFilter(File dir) {
		// 这里过滤不做处理的文件夹，即找到要生成MD5签名的文件夹 
		boolean isCheck = false;
		// The list is rebuilt on each call; a plain name includes that directory at any depth
		// reached, a name with "*" also includes its direct children.
		List<String> includedDirs = new ArrayList<String>() {
			private static final long serialVersionUID = 1L;
		{
			// 包含某目录，该目录下同级全部包含
			add("pages");
			add("WEB-INF");
			add("ewsys");
			add("lib");
			// 包含某目录，该目录下若存在子目录，包含子目录，孙目录不包含
			add("ewsys*");
		}
		};
		String dirName = dir.getName();
		// The parent is never null here, because traverse only passes entries listed from a
		// directory.
		String upDirName = dir.getParentFile().getName();
		// Example: ewsys/x is accepted via "ewsys*", while ewsys/x/y is rejected because neither
		// "y" nor "x*" is listed.
		if (includedDirs.contains(dirName)) {
			// 目录名称包含在includedDirs集合中，进行MD5校验算法处理 
			isCheck = true;
		} else if (includedDirs.contains(upDirName + "*")) {
			// 目录名称不被包含，但父目录有*号标记，对该目录中所有文件进行MD5校验算法处理 
			isCheck = true;
		}
		return isCheck;
	}
	
	private static boolean fileFilter(File file) {
		boolean isGenerateMD5 = true;
		if (isFilter) {
			if (file.isDirectory()) {
				// 当前File对象是一个目录 
				isGenerateMD5 = dirFilter(file);
			} else {
				// 当前File对象是一个文件 
				isGenerateMD5 = fileItemFilter(file);
			}
		}
		return isGenerateMD5;
	}
	
	
	/**
	 * 生成md5检验文件
	 */
	private static File generateMD5File(String targetFile)
			throws IOException {
		long begin = System.currentTimeMillis();
		File rootDir = new File(distDir);
		File md5File = new File(targetFile);
		if (!md5File.exists()) {
			md5File.createNewFile();
		}
		
		// Opening the writer truncates any earlier manifest at this path.
		FileWriter fw = new FileWriter(targetFile, StandardCharsets.UTF_8);
		BufferedWriter bw = new BufferedWriter(fw);
		traverse(rootDir, bw);
		bw.flush();
		bw.close();
		fw.close();
		
		long end = System.currentTimeMillis();
		logger.warn("Elapsed time : " + (end - begin)
				+ " milliseconds , " + " generated "
				+ md5File.getAbsolutePath());
		
		// Resets the numbering so the next manifest built on this thread starts at 0 again.
		counter.set(0L);
		
		return md5File;
	}
	
	/**
	 * 
	 * 检查部署环境中的文件是否完整<br>
	 * 当部署环境中生成的MD5签名与源签名文件一致时，说明核心文件未被改动过
	 * 
	 * @return
	 */
	public static synchronized boolean checkIntegrity() {
		boolean result = false;
		File rootDir = new File(distDir);
		// A missing root or a missing reference manifest both yield false without writing
		// anything.
		if(!rootDir.exists()){
			logger.warn("扫描路径 ：" + distDir + " 不存在！");
			return false;
		}
		File sourceMD5File = new File(srcMD5File);
		if(!sourceMD5File.exists()){
			logger.warn("源密钥文件: " + srcMD5File + " 不存在！");
			return false;
		}
		try {
			// The new manifest is written beside ew.md5, in the same META-INF or WEB-INF folder.
			File newMD5 = generateMD5File(newMD5File);
			String srcMD5 = getFileMD5String(sourceMD5File);
			// Comparing the digests of the two manifests means any change in a file's content,
			// name, order or count makes the result false.
			if (srcMD5.equalsIgnoreCase(getFileMD5String(newMD5))) {
				result = true;
			}
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/* 下面内容与MD5计算相关 */
	
	/**
	 * 计算文件的MD5值，返回大写十六进制字符串
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	private static String getFileMD5String(File file) throws IOException {
		// Reads 1 KB chunks into the shared md; digest() then resets md, so the next call starts
		// from an empty state.
		InputStream fis = new FileInputStream(file);
		
		byte[] buffer = new byte[1024];
		int numRead = 0;
		while ((numRead = fis.read(buffer)) > 0) {
			md.update(buffer, 0, numRead);
		}
		fis.close();
		byte[] digest = md.digest();
		String hex = DatatypeConverter.printHexBinary(digest);
		return hex.toUpperCase();
	}
	
	private static void traverse(File file, BufferedWriter bw) {
		File[] files;
		try {
			// listFiles gives null for an unreadable directory; the sort then throws, and the
			// catch below drops that directory's entries while the caller's walk goes on.
			files = file.listFiles();
			// Sorted by name, so the entry order is the same on every operating system.
			Arrays.sort(files, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					// 文件为目录
					if (fileFilter(files[i])) {
						traverse(files[i], bw);
					}
				} else {
					// 文件为普通文件
					if (fileFilter(files[i])) {
						
						Long currentCounter = counter.get();
						// The CRLF goes only between entries, on every operating system, so the
						// file has no trailing newline.
						if (currentCounter != 0) {
							// The separator is written before the entry, and only when at least
							// one entry already exists.
							bw.write("\r\n");
						}
						
						String digest = getFileMD5String(files[i]);
						if (withName) {
							// Example: the fourth file kept, app.js, is written as "3 : <32 hex
							// digits> : app.js".
							digest = currentCounter + " : " + digest + " : "
									+ files[i].getName();
						}
						bw.write(digest);
						counter.set(currentCounter + 1);
					}
				}
			}
		} catch (Exception ex) {
			// Any failure inside this directory stops only its remaining entries; the manifest is
			// still closed and compared.
			ex.printStackTrace();
		}
	}
	
	/* 下面内容与MD5计算 极其相关 */
	protected static MessageDigest md = null;
	static {
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			nsaex.printStackTrace();
		}
	}

	/**
	 * 该方法有bug 要转为HEX进制数据 待验证
	 */
	private static String getFileMD5StringOld(File file) throws IOException {
		
		FileInputStream in = new FileInputStream(file);
		FileChannel ch = in.getChannel();
		ch.map(FileChannel.MapMode.READ_ONLY, 0,
				file.length());
		
		return byteArrayToHex(md.digest());
	}
	
	/**
	 * 生成文件的md5校验值
	 * 
	 * @param inputFile
	 * @return md5校验码
	 */
	private static String fileMD5(String inputFile) throws IOException {
		// 缓冲区字节大小
		int bufferSize = 65536;
		FileInputStream fileInputStream = null;
		DigestInputStream digestInputStream = null;
		try {
			// 使用 DigestInputStream
			fileInputStream = new FileInputStream(inputFile);
			digestInputStream = new DigestInputStream(fileInputStream, md);
			
			// read的过程中进行MD5处理，直到读完文件
			byte[] buffer = new byte[bufferSize];
			while (digestInputStream.read(buffer) > 0)
				;
			
			// 获取最终的MessageDigest
			md = digestInputStream.getMessageDigest();
			
			// 拿到结果，也是字节数组，包含16个元素
			byte[] resultByteArray = md.digest();
			
			// 同样，把字节数组转换成字符串
			String hexDigest = DatatypeConverter.printHexBinary(resultByteArray);
			
			return hexDigest;
		} finally {
			try {
				digestInputStream.close();
				fileInputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 用来将字节转换成 16 进制表示的字符 */
	protected static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * MD5 转16进制字符串
	 * 
	 * @param byteArray
	 * @return
	 */
	private static String byteArrayToHex(byte[] byteArray) {
		// 用来组成结果字符串的字符数组，一个byte对应2位十六进制字符
		char[] resultCharArray = new char[byteArray.length * 2];
		// 遍历字节数组，通过位运算（位运算效率高），转换成字符放到字符数组中去
		int index = 0;
		// Each byte yields two lowercase digits; masking with 0xf undoes sign extension, so byte
		// 0xA7 (-89) gives 'a' then '7'.
		for (byte b : byteArray) {
			resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
			resultCharArray[index++] = hexDigits[b & 0xf];
		}
		
		// 字符数组组合成字符串返回
		return new String(resultCharArray);
	}
	
	private static String stringMD5(String input) {
		// 输入的字符串转换成字节数组
		byte[] inputByteArray = input.getBytes();
		// inputByteArray是输入字符串转换得到的字节数组
		md.update(inputByteArray);
		// 转换并返回结果，也是字节数组，包含16个元素
		byte[] resultByteArray = md.digest();
		// 字符数组转换成字符串返回
		return byteArrayToHex(resultByteArray);
	}
	/* 上面内容与MD5计算相关 */
	
	/** 测试方法 */
	public static void main(String[] args) throws IOException {
		
	    // Falls back to the built-in path when no argument is given.
	    setDistDir(args.length > 0 ? args[0] : "d:\\workspace\\zrar\\easyweb\\easyweb-all\\src\\main\\webapp");

		// Writes the reference manifest ew.md5 that checkIntegrity later compares against.
		generateMD5File(srcMD5File);
	}
}
