/*
 * Checks a platform order against Qishun's order-query endpoint and reports whether it matches.
 * getQueryResult first turns the balance date into a year-month string. createQishunUrl then fills
 * the configured URL template with the cpid mapped from the product type. queryOrder fetches and
 * parses the XML reply, and the returned code and price are compared with the platform's record.
 * Mismatches and unbuildable URLs come back as ResultInfo with code "10", a match as
 * SuccessResultInfo, and network or parse errors propagate as exceptions.
 */
package com.cyvolio.payproxyutil.qishun;

import com.cyvolio.payproxyutil.result.ResultInfo;
import com.cyvolio.payproxyutil.result.SuccessResultInfo;
import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;

import java.net.URL;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QishunHelper {

	private static Logger logger = LoggerFactory.getLogger(QishunHelper.class);

	public static ResultInfo getQueryResult(String productType, String orderid, String balancedate, double payedAmt) throws Exception {
		// Keeps characters 0-3 and 5-6, so a yyyy-MM-dd value such as "2011-09-05" becomes
		// "201109". Input shorter than 7 characters throws StringIndexOutOfBoundsException.
		String date = balancedate.substring(0, 4) + balancedate.substring(5,7);
		String qishunurl = createQishunUrl(productType, orderid,  date);
		if (qishunurl == null) {
			return new ResultInfo("10", orderid + " 订单查询地址无法生成,产品类型为:" + productType);
		}
		QueryResult queryResult = queryOrder(qishunurl);
		
		// Only ret_code "1" (any case) is treated as a missing order; every other code goes on to
		// the amount check.
		if (queryResult.getRetcode().equalsIgnoreCase("1")){
			String failDesp = orderid + " 订单不存在,齐顺返回查询结果为:" + queryResult.getRetcode();
			return new ResultInfo("10", failDesp);
		}
		
		payedAmt /= 100.0; // 平台收的是分，齐顺比较的是元
		// Allows 0.1 yuan of difference: payedAmt 1000 fen becomes 10.0, so a returned 10.05
		// passes and 10.2 fails.
		if (Math.abs(queryResult.getRetprice() - payedAmt) > 0.1) {
			String failDesp = orderid + " 订单 支付金额不符,齐顺返回金额为:" + queryResult.getRetprice() + ",平台记录金额为:" + payedAmt;
			return new ResultInfo("10", failDesp);
		}
		
		return new SuccessResultInfo();
	}
	
	/**
	 * Returns null when any argument is null or the product type has no cpid in the map. Otherwise
	 * the template receives cpid, orderid and date in that order.
	 */
	public static String createQishunUrl(String producttype,
			String orderid, String date) {
		if (producttype == null || orderid == null || date == null){
			return null;
		}
		
		String cpid = PayProxyUtilPropertiesUtil.qishunProductCpidMap.get(producttype);
		if (cpid == null) {
			logger.error("no find producttype:{} cpid, please check monitor.properties", producttype);
			return null;
		}

		return String.format(PayProxyUtilPropertiesUtil.qishu_orderquery_url_format, cpid, orderid, date);
	}
	
	private static QueryResult queryOrder(String qishunurl) throws Exception{
		URL url = new URL(qishunurl); 
		SAXReader reader = new SAXReader();   
		// 不解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Also skips fetching an external DTD, so a DOCTYPE line in the reply causes no second
		// network read.
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Opens the URL and parses the whole reply in one call; I/O and XML errors are thrown to
		// getQueryResult's caller.
		Document doc = reader.read(url);  
		Element root = doc.getRootElement();
		
		QueryResult queryResult = new QueryResult();
		// Both elements must sit directly under the root, and ret_price must parse as a double for
		// the comparison above.
		String retCode = root.element("ret_code").getText();
		String retPrice = root.element("ret_price").getText();
		
		queryResult.setRetcode(retCode);
		queryResult.setRetprice(Double.parseDouble(retPrice));
		return queryResult;
	}
	
    private static class QueryResult {
		private String retcode;
		private double retprice;

		public String getRetcode() {
			return retcode;
		}

		public void setRetcode(String retcode) {
			this.retcode = retcode;
		}

		public double getRetprice() {
			return retprice;
		}

		public void setRetprice(double retprice) {
			this.retprice = retprice;
		}
		
	}

	public static void main(String[] args) throws Exception {
		System.out.println(getQueryResult("2", "110905521679307486", "2011-09-05", 1000).toString());
	}

}
