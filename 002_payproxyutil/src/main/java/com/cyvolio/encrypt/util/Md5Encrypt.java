/*
 * Computes MD5 digests as lowercase hex. The string overloads encode the text first, UTF-8 by
 * default, and md5Hex does the hashing and formatting. Both checked exceptions are rethrown as
 * unchecked ones, so callers need no try block.
 */
package com.cyvolio.encrypt.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述：MD5加密工具类，结果为小写十六进制串
 */
public class Md5Encrypt {

	/**
	 * 按UTF-8编码计算MD5
	 */
	public static String md5(String text) {
		return md5(text, "UTF-8");
	}

	/**
	 * 按指定编码计算MD5
	 */
	public static String md5(String text, String charset) {
		try {
			return md5Hex(text.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces as IllegalArgumentException, and a null text throws
			// NullPointerException from getBytes.
			throw new IllegalArgumentException("不支持的编码：" + charset, e);
		}
	}

	public static String md5Hex(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask & 0xff maps negative bytes into 0..255 and %02x pads each to two
				// digits, so the result always has 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
