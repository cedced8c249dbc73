/*
 * Checks a recorded payment against the Qishun order query service. getQueryResult takes a
 * year-month string from the balance date, and createQishunUrl maps the product type to a
 * configured cpid and fills in the URL format. queryOrder then fetches that URL and reads ret_code
 * and ret_price from the XML it returns. A missing URL, a missing order or an amount mismatch each
 * return code "10" with a message, and a passing check returns a SuccessResultInfo. Network and
 * parse errors propagate to the caller.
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

@SuppressWarnings("deprecation")
public class QishunHelper {

	private static Logger logger = LoggerFactory.getLogger(QishunHelper.class);
	
	public static ResultInfo getQueryResult(String productType,String orderid,String balancedate,double payedAmt) throws Exception{
		// Keeps characters 0–3 and 5–6, so an input shaped like yyyy-MM-dd becomes yyyyMM; a
		// shorter string throws StringIndexOutOfBoundsException.
		String date = balancedate.substring(0, 4)+balancedate.substring(5, 7);
		String qishunurl = createQishunUrl(productType,orderid,date);
		if(qishunurl == null){
			return new ResultInfo("10", orderid+" 订单查询地址无法生成,产品类型为:"+productType);
		}
		QueryResult queryResult = queryOrder(qishunurl);
    	// A ret_code of "1" marks a missing order; any other code goes on to the amount check.
    	if(queryResult.getRetcode().equalsIgnoreCase("1")){
			String failDesp = orderid+" 订单不存在,齐顺返回查询结果为:"+queryResult.getRetcode();
			return new ResultInfo("10", failDesp);
    	}
    	// Scales the recorded amount down by 100 before comparing; for example 1000.0 becomes
    	// 10.0, so a returned 10.05 passes and 10.2 fails the 0.1 tolerance.
    	payedAmt = payedAmt / 100;
    	if(Math.abs(queryResult.getRetprice() - payedAmt) > 0.1){
    		String failDesp = orderid + " 订单 支付金额不符,齐顺返回金额为:"+queryResult.getRetprice()+",平台记录金额为:"+payedAmt;
    		return new ResultInfo("10", failDesp);
    	}
		return new SuccessResultInfo();
	}
	
	/*
	 * 根据参数化订单查询url
	 * */
	public static String createQishunUrl(String producttype,String orderid,String date){
		// Returns null on any null input or unmapped product type; getQueryResult then reports a
		// failure.
		if(producttype == null || orderid == null || date == null)
			return null;
		
		//通过充值类型获取用户的cpid
		String cpid = PayProxyUtilPropertiesUtil.qishunProductCpidMap.get(producttype);
		// Reached when the product type has no entry in the configured cpid map.
		if(cpid == null){
			logger.error("no find producttype:{} cpid, please check monitor.properties",producttype);
			return null;
		}
		return String.format(PayProxyUtilPropertiesUtil.qishu_orderquery_url_format, cpid,orderid,date);
	}
	
	private static class QueryResult{
		private String ret_code;//返回值 1：订单不存在
		private double ret_price;//返回金额
		
		public String getRetcode() {
			return ret_code;
		}
		public void setRetcode(String retCode) {
			ret_code = retCode;
		}
		public double getRetprice() {
			return ret_price;
		}
		public void setRetprice(double retPrice) {
			ret_price = retPrice;
		}
	}
	
	private static QueryResult queryOrder(String qishunurl)
		throws Exception{
		URL url = new URL(qishunurl);
		
		//解析器
		SAXReader reader = new SAXReader();
		//不解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		
		//通过解析器获得文档对象
		Document doc = reader.read(url);
		
		//获取xml根节点
		Element root = doc.getRootElement();
		QueryResult queryResult = new QueryResult();
		
		// Both elements must be present, because dom4j's element() returns null for a missing
		// child and getText then throws; a non-numeric price throws on parse.
		String retCode = root.element("ret_code").getText();
		String retPrice = root.element("ret_price").getText();
		
		queryResult.setRetcode(retCode);
		queryResult.setRetprice(Double.parseDouble(retPrice));
		
		return queryResult;
	}
	
	public static void main(String[] args) throws Exception {
		// Runs one sample query with fixed arguments and prints the result.
		System.out.println(QishunHelper.getQueryResult("2","110905521679307486","2011-09-05",1000.00d).toString());
	}
}
