/*
 * Checks whether a mobile number is subscribed by sending an HTTP GET to a configurable query
 * endpoint and turning its comma-separated reply into a ResultInfo code and message.
 */
package com.cyvolio.payproxyutil.mobile.util;

import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxyutil.mobile.ResultInfo;

import java.io.IOException;

import org.apache.log4j.Logger;

public class KongZhongUtil {

	private static Logger logger = Logger.getLogger(KongZhongUtil.class);
		
	/**
	 * Read once at class load, so later changes to the property have no effect.
	 */
	private static String kongzhongQueryInterface = System.getProperty("kongzhong.query.url", "http://203.0.113.10:9800/query.jsp");
	/**
	 * 根据手机号，查询是否是空中网用户
	 * @param mobile
	 * @param orderid
	 * @param serivetype
	 * @return
	 */
	public static ResultInfo queryByMobile(String mobile,String orderid,String serivetype){
		ResultInfo ri = new ResultInfo();
		String result;
		
		// Only the mobile number and a fixed mark are sent; orderid and serivetype go unused.
		String param = "mobile="+mobile+"&mark="+"subsms";
		logger.info("param: "+param);
		//发送GET请求，获取查询结果
		try {
			logger.info("begin send GET! RequestUrl: "+kongzhongQueryInterface);
			result=HttpGetAndPostSender.sendGet(kongzhongQueryInterface, param);
			
			logger.info("end send GET! Result: "+result);
			// split drops trailing empty fields, so a reply of "a,1,," gives two fields and code
			// 99.
			if(result == null || result.split(",").length != 4){
				ri.setCode("99");
				ri.setMessage("查询失败！");
				return ri;
			}
			
			String[] params = result.split(",");

			String status = params[1];

			// For "x,1,y,z" the second field trims to "1", giving code 00; any other value gives
			// 01.
			if(status.trim().equals("1")){
				ri.setCode("00");
				ri.setMessage("此号码定制成功！");
			}else{
				ri.setCode("01");
				ri.setMessage("此号码未定制成功！");
			}
		}catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			ri.setCode("999");
			ri.setMessage(e.getMessage());
		}
		
		return ri;
	}
	
	
	public static void main(String arg[]){
		ResultInfo ri =KongZhongUtil.queryByMobile("13800000002","111219427964584403","A");
		System.out.println(ri.getMessage());
	}
}
