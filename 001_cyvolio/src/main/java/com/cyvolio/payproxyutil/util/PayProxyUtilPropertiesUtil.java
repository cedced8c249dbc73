/*
 * Loads the payproxyutil resource bundle once, when the class is initialised, and copies its
 * entries into public static fields grouped by payment channel. init reads the query error limit
 * and then calls the five channel loaders in turn, each reading from the same ResourceBundle. The
 * Qishun loader also scans every key to build a product-to-cpid map. Callers read the fields
 * directly, so any failure during loading, such as a missing bundle, a missing key or a
 * non-numeric number, surfaces as ExceptionInInitializerError the first time the class is used.
 */
package com.cyvolio.payproxyutil.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * 描述：payproxyutil配置文件读取工具类
 */
public class PayProxyUtilPropertiesUtil {
    
    /* 订单查询错误次数限制 */
    public static int QUERY_ORDER_ERROR_LIMIT;
    
    /*************************************** Alipay参数       ****************************************************/
    public static String alipayEncryptSourceFormat;
    /**
     * This and the Alipay fields that follow are assigned in initAlipay from bundle keys of the
     * same name, except that the three WAP fields come from lower-case keys. Being public and
     * non-final, they can still be reassigned by any caller after loading.
     */
    public static String alipayUrlFormat;
    public static String alipay_input_charset;
   
    public static String alipay_seller_email;
    public static String alipay_partner;
    public static String alipay_key;
    
    public static String alipay_direct_bank_seller_email;
    public static String alipay_direct_bank_partner;
    public static String alipay_direct_bank_key;
    
    public static String alipay_wireless_partner;
    public static String alipay_wireless_key;

    public static String alipay_credit_seller_email;
    public static String alipay_credit_partner;
    public static String alipay_credit_key;
    
    public static String ALIPAY_WAP_SS_SELLER_EMAIL;
	public static String ALIPAY_WAP_SS_KEY;
	public static String ALIPAY_WAP_SS_PARTNER;
    /*************************************** Alipay参数   END****************************************************/

    /*************************************** 19pay参数       ****************************************************/
    public static String ftp_19pay_host;
    public static int ftp_19pay_port;
    public static String ftp_19pay_user;
    public static String ftp_19pay_password;
    public static String ftp_19pay_fileindir;
    /*************************************** 19pay参数   END****************************************************/
    
	/*************************************** 99bill参数       ****************************************************/
    public static String ext_99bill_inputCharset;
    public static String ext_99bill_version;
    public static String ext_99bill_signType;
    public static String ext_99bill_queryType;
    public static String ext_99bill_queryMode;
    public static String ext_99bill_encrypt_source_format;
    /**
     * Filled in init99bill next to the bank merchant fields rather than with the other shared
     * 99bill settings; the field order here does not match the load order.
     */
    public static String ext_99bill_encrypt_charset;
    
    public static String ext_99bill_szx_merchantAcctId;
    public static String ext_99bill_szx_merchantKey;
    
    public static String ext_99bill_bank_merchantAcctId;
    public static String ext_99bill_bank_merchantKey;
    
    public static String ext_99bill_ltjfk_merchantAcctId;
    public static String ext_99bill_ltjfk_merchantKey;
    
    public static String ext_99bill_dxjfk_merchantAcctId;
    public static String ext_99bill_dxjfk_merchantKey;
	/*************************************** 99bill参数   END****************************************************/
   
	/*************************************** 联动优势参数       ****************************************************/    
    public static String umpay_query_order_url;
    public static String umpay_merId;
    public static String umpay_version;
    public static String umpay_goodsId;
	/*************************************** 联动优势参数   END****************************************************/
    /*************************************** 启顺金融参数       ****************************************************/            
    public static String qishu_orderquery_url_format;
    /**
     * Maps the text after "qishun_producttype_" in a bundle key to that key's value. initQishun
     * replaces it with a new HashMap each time it runs.
     */
    public static Map<String, String> qishunProductCpidMap;
	/*************************************** 启顺金融参数   END****************************************************/        
    
    static {
        // Runs once, when the JVM initialises this class, so the fields are filled before other
        // classes can use them.
        init();
    }
    
    /**
     * All state is static, so creating an instance loads nothing beyond what class initialisation
     * already did.
     */
    public PayProxyUtilPropertiesUtil() {
    }
    
    /*
     * 描述：配置文件信息初始化
     */
    private static void init()  {
        // getBundle resolves the base name payproxyutil against the default locale and the
        // classpath, and throws MissingResourceException if no such bundle exists.
        ResourceBundle rb = ResourceBundle.getBundle("payproxyutil");
        
        String queryOrderErrorLimit = rb.getString("query_order_error_limit");
        
        // ResourceBundle.getString throws MissingResourceException rather than returning null for
        // an absent key. The default of 4 is therefore taken only when the key exists with an
        // empty value.
        if (queryOrderErrorLimit == null || queryOrderErrorLimit.isEmpty()) {
        	QUERY_ORDER_ERROR_LIMIT = 4;
        } else {
        	QUERY_ORDER_ERROR_LIMIT = Integer.parseInt(queryOrderErrorLimit);
	}
        
                
        // The loaders share the one bundle and run in this fixed order. Each reads its keys with
        // getString, so the first missing key stops every later field from being set.
        initAlipay(rb);
        init19pay(rb);
        init99bill(rb);
        initUmpay(rb);
        initQishun(rb);
    }
    
    /**
     * 描述：初始化alipay参数
     * @param rb
     */
    private static void initAlipay(ResourceBundle rb)  {
    	alipayEncryptSourceFormat = rb.getString("alipayEncryptSourceFormat");
        alipayUrlFormat = rb.getString("alipayUrlFormat");
        alipay_input_charset = rb.getString("alipay_input_charset");
     
        alipay_seller_email = rb.getString("alipay_seller_email");
        alipay_partner = rb.getString("alipay_partner");
        alipay_key = rb.getString("alipay_key");
        
        alipay_direct_bank_seller_email = rb.getString("alipay_direct_bank_seller_email");
        alipay_direct_bank_partner = rb.getString("alipay_direct_bank_partner");
        alipay_direct_bank_key = rb.getString("alipay_direct_bank_key");
        
        alipay_wireless_partner = rb.getString("alipay_wireless_partner");
        alipay_wireless_key = rb.getString("alipay_wireless_key");

        alipay_credit_seller_email = rb.getString("alipay_credit_seller_email");
        alipay_credit_partner = rb.getString("alipay_credit_partner");
        alipay_credit_key = rb.getString("alipay_credit_key");
        
        ALIPAY_WAP_SS_SELLER_EMAIL = rb.getString("alipay_wap_ss_seller_email");
    	ALIPAY_WAP_SS_KEY = rb.getString("alipay_wap_ss_key");
    	ALIPAY_WAP_SS_PARTNER = rb.getString("alipay_wap_ss_partner");
       
    }
    
    /**
     * 描述：初始化19pay参数
     * @param rb
     */
    private static void init19pay(ResourceBundle rb)  {
        ftp_19pay_host = rb.getString("ftp_19pay_host");
        // Integer.parseInt throws NumberFormatException for a non-numeric port value, which aborts
        // the rest of this loader and the later ones.
        ftp_19pay_port = Integer.parseInt(rb.getString("ftp_19pay_port"));
        ftp_19pay_user = rb.getString("ftp_19pay_user");
        ftp_19pay_password = rb.getString("ftp_19pay_password");
        ftp_19pay_fileindir = rb.getString("ftp_19pay_fileindir");
    }
    
    /**
	 * 描述：初始化99bill参数
	 * @param rb
	 */
    private static void init99bill(ResourceBundle rb)  {
        ext_99bill_inputCharset = rb.getString("ext_99bill_inputCharset");
        ext_99bill_version = rb.getString("ext_99bill_version");
        ext_99bill_signType = rb.getString("ext_99bill_signType");
        ext_99bill_queryType = rb.getString("ext_99bill_queryType");
        ext_99bill_queryMode = rb.getString("ext_99bill_queryMode");
        ext_99bill_encrypt_source_format = rb.getString("ext_99bill_encrypt_source_format");
        
        ext_99bill_szx_merchantAcctId = rb.getString("ext_99bill_szx_merchantAcctId");
        ext_99bill_szx_merchantKey = rb.getString("ext_99bill_szx_merchantKey");
        
        ext_99bill_bank_merchantAcctId = rb.getString("ext_99bill_bank_merchantAcctId");
        ext_99bill_bank_merchantKey = rb.getString("ext_99bill_bank_merchantKey");
        ext_99bill_encrypt_charset = rb.getString("ext_99bill_encrypt_charset");
        
        ext_99bill_ltjfk_merchantAcctId = rb.getString("ext_99bill_ltjfk_merchantAcctId");
        ext_99bill_ltjfk_merchantKey = rb.getString("ext_99bill_ltjfk_merchantKey");
        
        ext_99bill_dxjfk_merchantAcctId = rb.getString("ext_99bill_dxjfk_merchantAcctId");
        ext_99bill_dxjfk_merchantKey = rb.getString("ext_99bill_dxjfk_merchantKey");
    }

    private static void initUmpay(ResourceBundle rb)  {
    	umpay_query_order_url = rb.getString("umpay_query_order_url");
    	umpay_merId = rb.getString("umpay_merId");
    	umpay_version = rb.getString("umpay_version");
    	umpay_goodsId = rb.getString("umpay_goodsId");
    }
    
	private static void initQishun(ResourceBundle rb)  {
		// Unlike the other loaders, this one also walks every key that getKeys returns, which
		// includes keys inherited from parent bundles.
		qishu_orderquery_url_format = rb.getString("qishu_orderquery_url_format");
    
    	Enumeration<String> enumeration = rb.getKeys();
    	
    	// The group captures everything after the prefix up to any '='. Because find() is used
    	// instead of matches(), the prefix may also appear mid-key. Example: key
    	// qishun_producttype_A01 with value 8001 yields the entry A01 -> 8001.
    	String productCpidRegex = "qishun_producttype_([^=]+)";
    	qishunProductCpidMap = new HashMap<String, String>();
    	
    	Pattern pattern = Pattern.compile(productCpidRegex);
        while (enumeration.hasMoreElements()) {
            String  key = enumeration.nextElement();
            
            Matcher matcher = pattern.matcher(key);

            if (matcher.find()) {
            	// When two keys yield the same trimmed id, put keeps the value of whichever key
            	// the enumeration returns last.
            	String productId = matcher.group(1).trim();
            	String cpid = rb.getString(key);
            	qishunProductCpidMap.put(productId, cpid);
            }
            
        }
        
    }
	
}
