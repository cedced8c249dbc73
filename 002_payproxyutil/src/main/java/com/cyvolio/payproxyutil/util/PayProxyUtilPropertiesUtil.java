/*
 * Loads payment-channel settings from the "payproxyutil" resource bundle into public static fields
 * once, when the class is first initialised. init reads the query error limit and then calls one
 * helper per channel (Alipay, 19pay, 99bill, Umpay, Qishun), each reading its own keys. The Qishun
 * helper also scans every bundle key to build a product-type to cpid map. Other classes read these
 * fields directly. A missing key or unparsable number throws from the static initialiser, so the
 * class fails to initialise and later uses of it fail too.
 */
package com.cyvolio.payproxyutil.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayProxyUtilPropertiesUtil {
	
	/**
	 * 订单查询支付时请求接口失败次数上限
	 */
	public static int QUERY_ORDER_ERROR_LIMIT;
	
	/**
	 * 支付宝查询请求加密串的模板
	 */
	public static String alipayEncryptSourceFormat;

	/**
	 * 支付宝请求结果URL地址的模板
	 */
	public static String alipayUrlFormat;
	
	/**
	 * Alipay settings come in three groups (default, direct bank, wireless), each filled by
	 * initAlipay from the bundle key of the same name.
	 */
	public static String alipay_input_charset;
	public static String alipay_seller_email;
	public static String alipay_partner;
	public static String alipay_key;
	
    public static String alipay_direct_bank_seller_email;	
	public static String alipay_direct_bank_partner;
	public static String alipay_direct_bank_key;

    public static String alipay_wireless_partner;
	public static String alipay_wireless_key;

	/**
	 * 19pay 查询请求 ftp上传 host
	 */
	public static String ftp_19pay_host;
	
	/**
	 * 19pay 查询请求 ftp上传 port
	 */
	public static int ftp_19pay_port;
	
	/**
	 * 19pay 查询请求 ftp上传 user
	 */
	public static String ftp_19pay_user;
	
	/**
	 * 19pay 查询请求 ftp上传 password
	 */
	public static String ftp_19pay_password;
	
	/**
	 * 19pay 查询请求 ftp上传目录
	 */
	public static String ftp_19pay_fileindir;
	
	/**
	 * 快钱查询请求 inputCharset
	 */
	public static String ext_99bill_inputCharset;
	
	/**
	 * 快钱查询请求 version
	 */
	public static String ext_99bill_version;	

	/**
	 * 快钱查询请求 signType
	 */
	public static String ext_99bill_signType;
	
	/**
	 * 快钱查询请求 queryType
	 */
	public static String ext_99bill_queryType;	
	
	/**
	 * 快钱查询请求 queryMode
	 */
	public static String ext_99bill_queryMode;		
	
	/**
	 * 快钱查询请求加密串（字符串）的模板
	 */
	public static String ext_99bill_encrypt_source_format;
	
	/**
	 * Merchant account id and key pairs, one per 99bill group, each read by init99bill from the
	 * bundle key of the same name.
	 */
	public static String ext_99bill_szx_merchantAcctId;
	public static String ext_99bill_szx_merchantKey;
	
	public static String ext_99bill_bank_merchantAcctId;
	public static String ext_99bill_bank_merchantKey;	
	
	public static String ext_99bill_ltjfk_merchantAcctId;
	public static String ext_99bill_ltjfk_merchantKey;	

	public static String ext_99bill_dxjfk_merchantAcctId;
	public static String ext_99bill_dxjfk_merchantKey;	
	
	/**
	 * 快钱查询请求 encrypt_charset
	 */
	public static String ext_99bill_encrypt_charset;	
	
	/**
	 * 联动优势查询请求URL地址
	 */
	public static String umpay_query_order_url;
	
	/**
	 * 联动优势查询请求 merId
	 */
	public static String umpay_merId;	
	
	/**
	 * 联动优势查询请求 version
	 */
	public static String umpay_version;	
	
	/**
	 * 联动优势查询请求 goodsId
	 */
	public static String umpay_goodsId;	
	
	/**
	 * 齐顺查询请求URL地址
	 */
	public static String qishu_orderquery_url_format;
	
	/**
	 * 齐顺 product cpid Map
	 */
	public static Map<String, String> qishunProductCpidMap;

	/**
	 * 初始化
	 */
	static {
		// Runs once when the class is initialised, so a changed properties file is only seen after
		// the class is loaded again.
		init();
	}
	
	/**
	 * @Title: init
	 * @Description: 初始化
	 * @return void
	 */
	private static void init() {
		// 初始化
		ResourceBundle resource = ResourceBundle.getBundle("payproxyutil");
		
		// 订单查询支付时请求接口失败次数上限
		String query_order_error_limit = resource.getString("query_order_error_limit");
		// The default of 4 applies when the key is present with an empty value; an absent key
		// makes getString throw MissingResourceException, and a non-numeric value throws
		// NumberFormatException.
		if (query_order_error_limit == null || query_order_error_limit.isEmpty()){
			QUERY_ORDER_ERROR_LIMIT = 4;
		}else{
		    QUERY_ORDER_ERROR_LIMIT = Integer.parseInt(query_order_error_limit);
		}
		
		// Each helper reads its own keys, but an exception in one stops the later ones, so fields
		// of later channels stay unset.
		initAlipay(resource);
		init19pay(resource);
		init99bill(resource);
		initUmpay(resource);
		initQishun(resource);
	}

	/**
	 * @Title: initAlipay
	 * @Description: 支付宝初始化
	 * @param resource
	 * @return void
	 */
	private static void initAlipay(ResourceBundle resource) {
		// 支付宝查询请求加密串的模板
		alipayEncryptSourceFormat = resource.getString("alipayEncryptSourceFormat");
		
		// 支付宝请求结果URL地址的模板
		alipayUrlFormat = resource.getString("alipayUrlFormat");
		
		alipay_input_charset = resource.getString("alipay_input_charset");
		
		alipay_seller_email = resource.getString("alipay_seller_email");
		alipay_partner = resource.getString("alipay_partner");
		alipay_key = resource.getString("alipay_key");
		
		alipay_direct_bank_seller_email = resource.getString("alipay_direct_bank_seller_email");
		alipay_direct_bank_partner = resource.getString("alipay_direct_bank_partner");
		alipay_direct_bank_key = resource.getString("alipay_direct_bank_key");

        alipay_wireless_partner = resource.getString("alipay_wireless_partner");
        alipay_wireless_key = resource.getString("alipay_wireless_key");
	}

	/**
	 * @Title: init19pay
	 * @Description: ftp初始化
	 * @param resource
	 * @return void
	 */
	private static void init19pay(ResourceBundle resource) {
		// 19pay 查询请求 ftp上传 host
		ftp_19pay_host = resource.getString("ftp_19pay_host");
		
		// 19pay 查询请求 ftp上传 port
		ftp_19pay_port = Integer.parseInt(resource.getString("ftp_19pay_port"));
		
		// 19pay 查询请求 ftp上传 user
		ftp_19pay_user = resource.getString("ftp_19pay_user");
		
		// 19pay 查询请求 ftp上传 password
		ftp_19pay_password = resource.getString("ftp_19pay_password");
		
		// 19pay 查询请求 ftp上传 fileindir
		ftp_19pay_fileindir = resource.getString("ftp_19pay_fileindir");		
	}

	/**
	 * @Title: init99bill
	 * @Description: 快钱初始化
	 * @param resource
	 * @return void
	 */
	private static void init99bill(ResourceBundle resource) {
		// 快钱查询请求 inputCharset
		ext_99bill_inputCharset = resource.getString("ext_99bill_inputCharset");
		
		// 快钱查询请求 version
		ext_99bill_version = resource.getString("ext_99bill_version");
		
		// 快钱查询请求 signType
		ext_99bill_signType = resource.getString("ext_99bill_signType");
		
		// 快钱查询请求 queryType
		ext_99bill_queryType = resource.getString("ext_99bill_queryType");
		
		// 快钱查询请求 queryMode
		ext_99bill_queryMode = resource.getString("ext_99bill_queryMode");
		
		// 快钱查询请求加密串（字符串）的模板
		ext_99bill_encrypt_source_format = resource.getString("ext_99bill_encrypt_source_format");

		ext_99bill_szx_merchantAcctId = resource.getString("ext_99bill_szx_merchantAcctId");
		ext_99bill_szx_merchantKey = resource.getString("ext_99bill_szx_merchantKey");
        
		ext_99bill_bank_merchantAcctId = resource.getString("ext_99bill_bank_merchantAcctId");
		ext_99bill_bank_merchantKey = resource.getString("ext_99bill_bank_merchantKey");
		
		ext_99bill_encrypt_charset = resource.getString("ext_99bill_encrypt_charset");
		
		ext_99bill_ltjfk_merchantAcctId = resource.getString("ext_99bill_ltjfk_merchantAcctId");
		ext_99bill_ltjfk_merchantKey = resource.getString("ext_99bill_ltjfk_merchantKey");

		ext_99bill_dxjfk_merchantAcctId = resource.getString("ext_99bill_dxjfk_merchantAcctId");
		ext_99bill_dxjfk_merchantKey = resource.getString("ext_99bill_dxjfk_merchantKey");
	}

	/**
	 * @Title: initUmpay
	 * @Description: 联动优势初始化
	 * @param resource
	 * @return void
	 */
	private static void initUmpay(ResourceBundle resource) {
		// 联动优势查询请求URL地址
		umpay_query_order_url = resource.getString("umpay_query_order_url");
		
		// 联动优势查询请求 merId
		umpay_merId = resource.getString("umpay_merId");
		
		// 联动优势查询请求 version
		umpay_version = resource.getString("umpay_version");
		
		// 联动优势查询请求 goodsId
		umpay_goodsId = resource.getString("umpay_goodsId");
	}

	/**
	 * @Title: initQishun
	 * @Description: 齐顺支付初始化
	 * @param resource
	 * @return void
	 */
	private static void initQishun(ResourceBundle resource) {
		// 齐顺查询请求URL地址
		qishu_orderquery_url_format = resource.getString("qishu_orderquery_url_format");
		
		// product- cpid 对应
		Enumeration<String> keys = resource.getKeys();
		// The group captures everything after the prefix up to any '=': key "qishun_producttype_2"
		// yields product "2". Because find() is used rather than matches(), the prefix may also
		// appear in the middle of a key.
		String productCpidRegex = "qishun_producttype_([^=]+)";  // qishun_producttype_2	
		qishunProductCpidMap = new HashMap<String, String>();
		Pattern productCpidPattern = Pattern.compile(productCpidRegex);
		// getKeys also returns keys inherited from parent bundles, so those mappings are included.
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			Matcher matcher = productCpidPattern.matcher(key);
			if (matcher.find()) {
				// The product is trimmed; if two keys reduce to the same product, whichever the
				// enumeration yields last wins.
				String product = matcher.group(1).trim();
				// The value is stored unchanged and later passed as the cpid into
				// qishu_orderquery_url_format by QishunHelper.createQishunUrl.
				String cpid = resource.getString(key);
				qishunProductCpidMap.put(product, cpid);
			}
		}
	}
}
