/*
 * Turns a Serializable object into a text-safe string and back. Java serialization feeds a GZIP
 * stream, and the compressed bytes become lowercase hex. uncompressHexToObject reverses these
 * steps in the opposite order.
 */
package com.gartezo.easyweb.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Hex;

/**
 * 对象压缩工具类：Java序列化后GZIP压缩，以十六进制字符串保存
 */
public class ZipUtil {

	/**
	 * 序列化并压缩对象，返回十六进制字符串
	 * @param obj 可序列化对象
	 * @return String
	 */
	public static String compressToHexString(Object obj) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(new GZIPOutputStream(bos));
		try {
			// Throws NotSerializableException if obj, or anything it references, is not
			// Serializable.
			oos.writeObject(obj);
		} finally {
			// Closing before toByteArray is required, because it finishes the GZIP stream and
			// writes its trailer; reading bos earlier would give truncated data.
			oos.close();
		}
		return Hex.encodeHexString(bos.toByteArray());
	}

	/**
	 * 将compressToHexString生成的十六进制字符串还原为对象
	 * @param hexString
	 * @return Object
	 */
	public static Object uncompressHexToObject(String hexString) throws Exception {
		// Surrounding whitespace is tolerated. An odd number of digits or a non-hex character
		// makes decodeHex throw.
		byte[] data = Hex.decodeHex(hexString.trim());
		ObjectInputStream ois = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(data)));
		try {
			return ois.readObject();
		} finally {
			ois.close();
		}
	}
}
