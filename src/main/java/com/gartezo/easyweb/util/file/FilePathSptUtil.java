package com.gartezo.easyweb.util.file;

import java.io.File;

/**
 * 
 * 文件目录分割符处理工具类
 * 
 */
public class FilePathSptUtil {

	/** 文件目录分割系统默认符，系统相关，需要区分不同操作系统，在不同服务端操作系统中使用不同 */
	private static final String SPT = File.separator;
	/**
	 * URL文件目录分割符，该符号与系统本身无关，针对所有的系统都是使用/分割线
	 */
	public static final String URL_SPT = "/";

	/**
	 * 去掉文件目录开头分割符
	 * 
	 * @param path
	 * @return path
	 */
	public static String trimLeftSpt(String path) {
		// Removes at most one separator, e.g. "\\\\a" becomes "\\a" on Windows. A null path
		// throws.
		if (path.startsWith(SPT)) {
			path = path.substring(1);
		}
		return path;
	}
	
	/**
	 * 去掉文件目录结尾分割线
	 * 
	 * 主要针对，去掉windows平台上目录结尾\分割线
	 * 
	 * @param path
	 * @return path
	 */
	public static String trimRightSpt(String path) {
		// Removes at most one trailing separator.
		if (path.endsWith(SPT)) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}
	/**
	 * 去掉前尾部的分割符
	 * @param path
	 * @return
	 */
	public static String trimLeftAndRightSpt(String path){
		path = trimLeftSpt(path);
		path = trimRightSpt(path);
		return path;
	}
	
	/**
	 * 去掉前尾部的分割符后，在开头添加分割符
	 * @param path
	 * @return
	 */
	public static String getNormalPath(String path){
		// On Windows, "a\\b\\" becomes "\\a\\b". An empty string becomes a single separator.
		path = trimLeftAndRightSpt(path);
		path = padLeftSpt(path);
		return path;
	}

	/**
	 * 在前部添加分割符
	 * @param path
	 * @return
	 */
	public static String padLeftSpt(String path){
		if (!path.startsWith(SPT)) {
			path = SPT + path;
		}
		return path;
	}
	
	/**
	 * 在尾部添加分割符
	 * @param path
	 * @return
	 */
	public static String padRightSpt(String path){
		if (!path.endsWith(SPT)) {
			path = path + SPT;
		}
		return path;
	}
	
	/**
	 * 在前尾部添加分割符
	 * @param path
	 * @return
	 */
	public static String padRightAndLeftSpt(String path){
		path = padLeftSpt(path);
		path = padRightSpt(path);
		return path;
	}
	
	/**
	 * 在路径末尾添加/
	 * @param url
	 * @return url
	 */
	public static String urlPadRightSpt(String url){
		if(!url.endsWith(URL_SPT)){
			url = url + URL_SPT;
		}
		return url;
	}
	
	/**
	 * 在路径末尾添加/，如果路径前面没有加上http://或https://，为其添加http://
	 * @param url
	 * @return url
	 */
	public static String urlPadHttp(String url){
		// The trailing slash is added before the scheme check.
		url = urlPadRightSpt(url);
		if(!url.startsWith("http://") && !url.startsWith("https://")){
			url = "http://" + url;
		}
		return url;
	}

	/**
	 * 将路径中的\替换为/
	 * @param path
	 * @return
	 */
	public static String transferSpt(String path) {
		// Null is returned unchanged, unlike the other methods here, which throw on null.
		if (path == null) {
			return path;
		}
		return path.replace("\\", URL_SPT);
	}
}
