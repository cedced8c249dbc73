/*
 * Computes and verifies request signatures by hashing a canonical query string with a merchant key
 * appended. getSignatureContent turns a parameter map into sorted key=value pairs, sign hashes
 * that string plus the key with Md5Encrypt, and checkSign recomputes the signature and compares it
 * to the map's own signMsg entry. The signMsg entry is always left out of the signed content.
 */
package com.cyvolio.payproxy.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import com.cyvolio.encrypt.util.Md5Encrypt;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 计算签名的一个工具类
 */
public class SignatureHelper
{
	private static final Log log = LogFactory.getLog(SignatureHelper.class);

	/**
	 * 检查签名是否一致
	 * @param param 需要检查的数据
	 * @param privateKey 商户密钥
	 * @return 检查通过返回true
	 */
	public static boolean checkSign(Map param, String privateKey)
	{
		// A missing key, map or signMsg makes verification fail outright rather than signing empty
		// input.
		if (StringUtils.isEmpty(privateKey) || param == null)
			return false;
		String signMsg = (String) param.get("signMsg");
		if (StringUtils.isEmpty(signMsg))
			return false;
		
		// The content built here excludes signMsg itself, so the incoming signature never feeds
		// into its own check.
		String signed = sign(param, privateKey);
		log.debug("signMsg = " + signMsg + ",signed = " + signed);
		
		if (signed == null)
			return false;
		Charset utf8 = Charset.forName("UTF-8");
		// Both strings are compared as UTF-8 bytes, so any character difference, letter case
		// included, fails the check.
		return MessageDigest.isEqual(signMsg.getBytes(utf8), signed.getBytes(utf8));
	}
	
	/**
	 * 生成签名
	 * @param param 需要签名的数据
	 * @param privateKey 商户密钥
	 * @return 签名后的字符串
	 */
	public static String sign(Map<String, String> param, String privateKey)
	{
		String content = getSignatureContent(param);
		log.info("需要签名处理的URL：" +content);
		return sign(content, privateKey);
	}

	/**
	 * 生成签名
	 * @param content 需要签名的内容
	 * @param privateKey 私钥
	 * @return 签名后的内容
	 */
	public static String sign(String content, String privateKey)
	{
		if (content == null)
			return null;
		// The key is appended with no separator, so content "a=1" and key "K" hash the text
		// "a=1K".
		return Md5Encrypt.md5(content + privateKey);
	}

	/**
	 * 获取签名内容
	 */
	public static String getSignatureContent(Map<String, String> param)
	{
		return getSignatureContent(param, null);
	}

	/**
	 * 获取签名内容
	 */
	public static String getSignatureContent(Map<String, String> param,
			String encodeCharset)
	{

		// Entries named signMsg and entries whose value is null or empty are dropped before
		// sorting, and an empty map yields an empty string.
		Properties prop = new Properties();
		for (String key : param.keySet())
		{
			if (key.equals("signMsg"))
			{
				continue;
			}
			String value = param.get(key);
			if (!StringUtils.isEmpty(value))
				prop.setProperty(key, value);
		}

		StringBuilder sb = new StringBuilder();
		List keys = new ArrayList(prop.keySet());
		// Keys sort in case-sensitive String order, where uppercase comes before lowercase, so "Z"
		// sorts ahead of "a".
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++)
		{
			String key = (String) keys.get(i);
			String value = prop.getProperty(key);
			// When a charset is given, each value is URL-encoded; if encoding throws, the raw
			// value is kept.
			if (!StringUtils.isEmpty(encodeCharset))
			{
				try
				{
					value = URLEncoder.encode(prop.getProperty(key), encodeCharset);
				} catch (Exception e)
				{
				}
			}

			// Pairs are joined with & and no leading separator; for example, keys b and a give
			// "a=..&b=..".
			sb.append(i == 0 ? "" : "&");
			sb.append(key).append("=").append(value);
		}
		return sb.toString();
	}

	/**
	 * Prints the content for sample data. errCode is empty and dropped, and the rest come out in
	 * the order areaId, dealId, dealTime, orderAmt, orderId, orderTime, payResult.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException
	{
		Map params = new HashMap();
		params.put("areaId", "BJ");
		params.put("orderId", "127305170096");
		params.put("orderAmt", "1000");
		params.put("orderTime", "20100505172820");
		params.put("dealId", "2010050500230112");
		params.put("dealTime", "20100505173320");
		params.put("payResult", "Y");
		params.put("errCode", "");
		System.out.println(getSignatureContent(params));
	}
}
