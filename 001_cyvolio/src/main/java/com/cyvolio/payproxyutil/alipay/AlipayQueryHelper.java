/*
 * Queries Alipay for the state of one order over HTTP. The helper picks a partner id and key from
 * the configured values in PayProxyUtilPropertiesUtil by matching the seller email.
 * createAlipayUrl signs the request and formats the query URL. The XML reply is read with dom4j
 * with external entities disabled, and parseAlipayResponse maps it onto Alipay, Response and Trade
 * beans. dealAlipayResponse then turns that bean into a ResultInfo whose code is "00" for a paid
 * order and "10" for anything else. The public query methods differ only in how credentials are
 * chosen and whether they return a ResultInfo or the raw bean.
 */
package com.cyvolio.payproxyutil.alipay;

import com.cyvolio.encrypt.util.Md5Encrypt;
import com.cyvolio.payproxyutil.result.ResultInfo;
import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;

import java.net.URL;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class AlipayQueryHelper {
	
	private static Logger logger = Logger.getLogger(AlipayQueryHelper.class);
    
    /**
     * 解析支付宝查询结果xml文件
     */
    @SuppressWarnings("unchecked")
	private static Alipay parseAlipayResponse(Element alipayElement) {
    	
    	// Maps the reply's root element onto an Alipay bean; sign and sign_type are copied but not
    	// verified here.
    	Alipay alipay = new Alipay();

    	String is_success = alipayElement.elementTextTrim("is_success");
    	String sign = alipayElement.elementTextTrim("sign");
    	String sign_type = alipayElement.elementTextTrim("sign_type");
    	alipay.setIs_success(is_success);
    	alipay.setSign(sign);
    	alipay.setSign_type(sign_type);

    	// Any is_success other than T stores only the error text and leaves response unset. If the
    	// tag is absent, its text is null and this call throws, which each caller's catch turns
    	// into a failure.
    	if (!is_success.equals("T")) {
    		String error = alipayElement.elementTextTrim("error");
    		alipay.setError(error);
    		return alipay;
    	} else {
    		Element respElement = alipayElement.element("response");
    		Element tradeElement = respElement.element("trade");
    		String buyer_id = tradeElement.elementTextTrim("buyer_id");
    		String out_trade_no = tradeElement.elementTextTrim("out_trade_no");
    		// total_fee must be present and numeric; otherwise parsing throws and the whole query
    		// reports an error.
    		double total_fee = Double.parseDouble(tradeElement.elementTextTrim("total_fee"));
    		String trade_no = tradeElement.elementTextTrim("trade_no");
    		String trade_status = tradeElement.elementTextTrim("trade_status");
	        
    		// These optional fields use elementText, so they keep surrounding whitespace and are
    		// null when the tag is absent.
    		String refund_status = tradeElement.elementText("refund_status");
    		String refund_fee = tradeElement.elementText("refund_fee");
    		String seller_email = tradeElement.elementText("seller_email");
    		String buyer_email = tradeElement.elementText("buyer_email");
    		String gmt_payment = tradeElement.elementText("gmt_payment");

    		Trade trade= new Trade();
    		trade.setBuyer_id(buyer_id);
    		trade.setOut_trade_no(out_trade_no);
    		trade.setTotal_fee(total_fee);
    		trade.setTrade_no(trade_no);
    		trade.setTrade_status(trade_status);
    		trade.setRefund_fee(refund_fee);
    		trade.setRefund_status(refund_status);
    		trade.setSeller_email(seller_email);
    		trade.setBuyer_email(buyer_email);
    		trade.setGmt_payment(gmt_payment);

    		Response response = new Response();
    		response.setTrade(trade);

    		alipay.setResponse(response);

    		return alipay;
    	}
    }
    
    /**
     * 查询
     */
    public static ResultInfo getQueryResult(String orderid, String sellerEmail) {
    	// The email is trimmed because it is matched exactly against the configured seller emails
    	// to pick the credentials.
    	if(sellerEmail!=null){
    		sellerEmail = sellerEmail.trim();	
    	}
    	
    	String urlstr = null;
    	StringBuilder builder = null;
    	
    	// A failure while building the URL is reported with code 10 and the exception message
    	// before any network access.
    	try {
    		urlstr = createMonitorUrl(orderid, sellerEmail);
    	} catch (Exception e) {
    		e.printStackTrace();
    		logger.error("create alipay url with exception:{}", e);
    		
    		if (builder == null){
    			builder = new StringBuilder();
    		} 
    		builder.append("orderid:").append(orderid).append(", 生成访问支付宝url出错:").append(e.getMessage());
    		return new ResultInfo("10", builder.toString());
    	}
    	
    	if (urlstr == null) {
    		logger.error("支付宝访问url为null");
    		new ResultInfo("10", "查询出错，请稍后再试");
    	}
    	
    	logger.info("支付宝查询url为： "+ urlstr);	
    	
    	try {
      		URL url = new URL(urlstr); 
      		SAXReader reader = new SAXReader(); 
      		// 禁止解析外部实体
      		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      		// read opens the URL and parses the reply in one step, so connection errors and
      		// malformed XML both end in the catch below.
      		Document document = reader.read(url); 
      		Element root = document.getRootElement();
      		
      		logger.info("访问支付宝的返回xml为："+document.asXML());
      		Alipay alipay = parseAlipayResponse(root);
      		logger.info("解析后alipay值为："+alipay);
      		
      		// The whole document is logged before it is mapped to a result code.
      		return dealAlipayResponse(orderid, alipay);
    	} catch (Exception e) {
    		e.printStackTrace();
    		logger.error(" ExtAlipayHandler monitor with Exception : " +e);
    		
    		if (builder == null)
    			builder = new StringBuilder();
    		// The failure text carries the order id, the request URL and the exception message.
    		builder.append("orderid:").append(orderid).append(", 访问支付宝url").append(urlstr).append(",出错:").append(e.getMessage());
    		return new ResultInfo("10", builder.toString());
    	}

    }
    
    /**
     * 查询
     */
    public static ResultInfo getQueryResultForWireless(String orderid, String sellerEmail) {
    	// Same flow as getQueryResult; only the credential choice differs, through
    	// createMonitorUrlForWireless.
    	if(sellerEmail!=null){
    		sellerEmail = sellerEmail.trim();	
    	}
    	
    	String urlstr = null;
    	StringBuilder builder = null;
    	
    	try {
    		urlstr = createMonitorUrlForWireless(orderid, sellerEmail);
    	} catch (Exception e) {
    		e.printStackTrace();
    		logger.error("create alipay url with exception:{}", e);
    		
    		if (builder == null){
    			builder = new StringBuilder();
    		} 
    		builder.append("orderid:").append(orderid).append(", 生成访问支付宝url出错:").append(e.getMessage());
    		return new ResultInfo("10", builder.toString());
    	}
    	
    	if (urlstr == null) {
    		logger.error("支付宝访问url为null");
    		new ResultInfo("10", "查询出错，请稍后再试");
    	}
    	
    	logger.info("支付宝查询url为： "+ urlstr);	
    	
    	try {
      		URL url = new URL(urlstr); 
      		SAXReader reader = new SAXReader(); 
      		// 禁止解析外部实体
      		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      		Document document = reader.read(url); 
      		Element root = document.getRootElement();
      		
      		logger.info("访问支付宝的返回xml为："+document.asXML());
      		Alipay alipay = parseAlipayResponse(root);
      		logger.info("解析后alipay值为："+alipay);
      		
      		return dealAlipayResponse(orderid, alipay);
    	} catch (Exception e) {
    		e.printStackTrace();
    		logger.error(" ExtAlipayHandler monitor with Exception : " +e);
    		
    		if (builder == null)
    			builder = new StringBuilder();
    		builder.append("orderid:").append(orderid).append(", 访问支付宝url").append(urlstr).append(",出错:").append(e.getMessage());
    		return new ResultInfo("10", builder.toString());
    	}

    }

    /**
     * Sends the same request as getQueryResult but returns the parsed bean itself. Every failure
     * yields a new empty Alipay instead of null, so callers must check its fields rather than a
     * result code.
     */
    public static Alipay getQueryResultAsAlipay(String orderid, String sellerEmail) {
    	if(sellerEmail!=null){
    		sellerEmail = sellerEmail.trim();
    	}
    	
    	String urlstr = null;
    	StringBuilder builder = null;
    	
    	try {
    		urlstr = createMonitorUrl(orderid, sellerEmail);
    	} catch (Exception e) {
    		e.printStackTrace();
    		logger.error("create alipay url with exception:{}", e);
    		
    		if (builder == null)
    			builder = new StringBuilder();
    		builder.append("orderid:").append(orderid).append(", 生成访问支付宝url出错:").append(e.getMessage());
    		return new Alipay();
    	}
    	
    	if (urlstr == null) {
    		logger.error("支付宝访问url为null");
    		new ResultInfo("10", "查询出错，请稍后再试");
    	}
    	
    	logger.info("支付宝查询url为： "+urlstr);		
    	
    	try {
      		URL url = new URL(urlstr); 
      		SAXReader reader = new SAXReader(); 
      		// 禁止解析外部实体
      		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      		Document document = reader.read(url); 
      		Element root = document.getRootElement();
      		
      		logger.info("访问支付宝的返回xml为："+root.getText());
      		Alipay alipay = parseAlipayResponse(root);
      		logger.info("解析后alipay值为："+alipay);
      	
      		return alipay;
    	} catch (Exception e) {
    		e.printStackTrace();
    		logger.error(" ExtAlipayHandler monitor with Exception : " +e);
    		
    		if (builder == null)
    			builder = new StringBuilder();
    		builder.append("orderid:").append(orderid).append(", 访问支付宝url").append(urlstr).append(",出错:").append(e.getMessage());
    		return new Alipay();
    	}

    }

    
	private static ResultInfo dealAlipayResponse(final String orderid,
			Alipay alipay) {
		// Only is_success T together with trade_status TRADE_FINISHED or TRADE_SUCCESS gives code
		// 00. For example, T with WAIT_BUYER_PAY gives 10. Every branch attaches the parsed bean
		// to the result.
		if (alipay.getIs_success().equals("T")) {
			String trade_status = alipay.getResponse().getTrade().getTrade_status();
			    
			// The constants come first in equals, so a missing trade_status counts as unpaid
			// instead of throwing.
			if ("TRADE_FINISHED".equals(trade_status) || "TRADE_SUCCESS".equals(trade_status)) {
				String failDesp = "支付宝请求订单, orderid:" + orderid+ " 支付成功";
				return new ResultInfo("00", failDesp, alipay);
			} else {
				String failDesp = "支付宝请求订单, orderid:" + orderid + " 未支付成功";
    			return new ResultInfo("10", failDesp, alipay);
			}
		} else {
			String failDesp = "支付宝请求订单, orderid:" + orderid + " 未支付成功";
    		return new ResultInfo("10", failDesp, alipay);
		}
	}
    
	private static String createMonitorUrl(String out_trade_no, String sellerEmail) throws Exception {
		String partner = "";
		String encryptKey = "";
		
		// Matching starts with the main seller email, then the credit email. Any other email falls
		// to the direct-bank partner and key.
		if(PayProxyUtilPropertiesUtil.alipay_seller_email.equals(sellerEmail)){
			partner       = PayProxyUtilPropertiesUtil.alipay_partner;
			encryptKey    = PayProxyUtilPropertiesUtil.alipay_key;
		}else if(PayProxyUtilPropertiesUtil.alipay_credit_seller_email.equals(sellerEmail)){
			partner       = PayProxyUtilPropertiesUtil.alipay_credit_partner; 
			encryptKey    = PayProxyUtilPropertiesUtil.alipay_credit_key;
		}else{
			partner       = PayProxyUtilPropertiesUtil.alipay_direct_bank_partner; 
			encryptKey    = PayProxyUtilPropertiesUtil.alipay_direct_bank_key;
		}

		return createAlipayUrl(out_trade_no, partner, encryptKey);
    }
	
	private static String createMonitorUrlForWireless(String out_trade_no, String sellerEmail) throws Exception {
		String partner = "";
		String encryptKey = "";
		
		// The main seller email and any unmatched email both use the wireless pair; only the WAP
		// SS email selects its own partner and key.
		if(PayProxyUtilPropertiesUtil.alipay_seller_email.equals(sellerEmail)){
			partner = PayProxyUtilPropertiesUtil.alipay_wireless_partner;
			encryptKey = PayProxyUtilPropertiesUtil.alipay_wireless_key;
		}else if(PayProxyUtilPropertiesUtil.ALIPAY_WAP_SS_SELLER_EMAIL.equals(sellerEmail)){
			partner       = PayProxyUtilPropertiesUtil.ALIPAY_WAP_SS_PARTNER; 
			encryptKey    = PayProxyUtilPropertiesUtil.ALIPAY_WAP_SS_KEY;
		}else{
			partner = PayProxyUtilPropertiesUtil.alipay_wireless_partner;
			encryptKey = PayProxyUtilPropertiesUtil.alipay_wireless_key;
		}

		return createAlipayUrl(out_trade_no, partner, encryptKey);
    }
	
	public static String createAlipayUrl(String out_trade_no, String partner, String encryptKey){
		
		// The signing text comes from a configured format fed the charset, order number and
		// partner in that order, so its placeholders must expect those three in that order.
		String noencryptstr = String.format(PayProxyUtilPropertiesUtil.alipayEncryptSourceFormat, PayProxyUtilPropertiesUtil.alipay_input_charset, out_trade_no, partner);
		
		String encryptstr = noencryptstr + encryptKey;
		
		// The key is appended directly, and the whole string is hashed in the configured input
		// charset.
		String sign = Md5Encrypt.md5(encryptstr, PayProxyUtilPropertiesUtil.alipay_input_charset);
		
		// The URL format receives the charset, partner, order number and sign, which is a
		// different argument order from the signing text.
		return String.format(PayProxyUtilPropertiesUtil.alipayUrlFormat, PayProxyUtilPropertiesUtil.alipay_input_charset, partner, out_trade_no, sign);
	}
}
