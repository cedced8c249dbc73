/*
 * Sends a plain HTTP GET and returns the whole body decoded as UTF-8, whatever charset the server
 * declares.
 */
package com.cyvolio.payproxy.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 描述：发送HTTP请求的工具类
 */
public class HttpGetAndPostSender {

	/**
	 * 发送GET请求
	 * @param url 请求地址
	 * @param param 请求参数，形如 name1=value1&name2=value2
	 * @return 返回的内容（UTF-8）
	 */
	public static String sendGet(String url, String param) throws IOException {
		// With a null or empty param the URL is used as is, so no dangling ? is added.
		String requestUrl = (param == null || param.isEmpty()) ? url : url + "?" + param;
		// try-with-resources closes the stream even when reading fails, and the IOException is
		// passed on to the caller.
		try (InputStream in = new URL(requestUrl).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
