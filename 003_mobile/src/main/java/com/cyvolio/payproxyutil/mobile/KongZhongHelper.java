/*
 * Offers three getQueryResult overloads that log entry and hand the mobile number to
 * KongZhongUtil.queryByMobile. Where the caller omits the order id or service type, an empty
 * string is passed in its place. The helper takes order id before mobile, while the utility takes
 * mobile first, so each call reorders the arguments.
 */
package com.cyvolio.payproxyutil.mobile;

import com.cyvolio.payproxyutil.mobile.util.KongZhongUtil;

import org.apache.log4j.Logger;

public class KongZhongHelper {
	private static Logger logger = Logger.getLogger(KongZhongHelper.class);
	
	/**
	 * 根据手机号进行定制查询，返回结果。
	 * @param orderid
	 * @param mobile
	 * @param serivetype
	 * @return
	 */
	public static ResultInfo getQueryResult(String orderid,String mobile,String serivetype){
		logger.info("into queryByMobile method!");
		//调用空中网查询接口方法
		ResultInfo ri = KongZhongUtil.queryByMobile(mobile, orderid, serivetype);
		return ri;
	}
	
	/**
	 * 根据手机号进行定制查询，返回结果。
	 * @param orderid
	 * @param mobile
	 * @return
	 */
	public static ResultInfo getQueryResult(String orderid,String mobile){
		logger.info("into queryByMobile method!");
		//调用空中网查询接口方法
		ResultInfo ri = KongZhongUtil.queryByMobile(mobile, orderid, "");
		return ri;
	}
	
	/**
	 * 根据手机号进行定制查询，返回结果。
	 * @param mobile
	 * @return
	 */
	public static ResultInfo getQueryResult(String mobile){
		logger.info("into queryByMobile method!");
		//调用空中网查询接口方法
		ResultInfo ri = KongZhongUtil.queryByMobile(mobile,  "", "");
		return ri;
	}
	
	
	public static void main(String args[]) {
		 String mobile = "13800000001";
		// Runs one lookup with a sample number and discards the result, so the outcome shows only
		// in the log.
		KongZhongHelper.getQueryResult(mobile);
	}
}
