/*
 * Queries a remote subscription service over HTTP GET by mobile number and turns the reply into a
 * ResultInfo code and message. The reply is split on $ into records. The first record matching the
 * keywords for type A or F is picked, and its second comma-separated field decides the outcome.
 */
package com.cyvolio.payproxyutil.mobile.util;

import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxyutil.mobile.ResultInfo;

import java.io.IOException;

import org.apache.log4j.Logger;

public class KongZhongUtil {
	
	
	private static Logger logger = Logger.getLogger(KongZhongUtil.class);

	/**
	 * Read once at class load from the kongzhong.query.url system property, falling back to the
	 * built-in default.
	 */
	private static String kongzhongQueryInterface=System.getProperty("kongzhong.query.url", "http://203.0.113.10:9800/query.jsp");

	/**
	 * 空中相关查询，请求参数 mobile=手机号码&mark=subsms
	 * 
	 * @param mobile
	 *            手机号码
	 * @param orderid
	 *            订单ID
	 * @param serivetype
	 *            查询类型(A或F)
	 * @return 查询结果
	 */
	public static ResultInfo queryByMobile(String mobile, String orderid,
			String serivetype) {
		ResultInfo ri = new ResultInfo();
		String param = "mobile=" + mobile + "&mark=subsms";

		logger.info("param: " + param);
		try {
			logger.info("begin send GET! RequestUrl: " + kongzhongQueryInterface);
			String result = HttpGetAndPostSender.sendGet(
					kongzhongQueryInterface, param);
			logger.info("end send GET! Result: " + result);
			if (result == null) {
				ri.setCode("99");
				ri.setMessage("查询失败！");
				return ri;
			}
			/**
			 * 返回结果以$分隔，按查询类型找出对应的业务记录
			 */
			String[] vips = result.split("\\$");
			// Cleared so that an empty result after the loop means no record matched. Any
			// serivetype other than A or F matches nothing and yields code 01.
			result = "";
			for (String vip : vips) {
				if ("A".equals(serivetype)) {
					if (vip.contains("幸福时光") || vip.contains("英语教室")) {
						result = vip;
						break;
					}
				} else if ("F".equals(serivetype)) {
					if (vip.contains("笑话包月")) {
						result = vip;
						break;
					}
				}

			}

			if ("".equals(result)) {
				ri.setCode("01");
				ri.setMessage("此号码未定制成功！");
				return ri;
			}

			String[] params = result.split(",");
			// The matched record must have exactly four fields, e.g. x,1,y,z; any other count
			// gives code 99.
			if (params.length != 4) {
				ri.setCode("99");
				ri.setMessage("查询失败！");
				return ri;
			}

			String status = params[1];
			// Only a status of 1, after trimming, gives code 00.
			if (status.trim().equals("1")) {
				ri.setCode("00");
				ri.setMessage("此号码定制成功！");
				return ri;
			}

			ri.setCode("01");
			ri.setMessage("此号码未定制成功！");
			return ri;

		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// Network failures give code 999 with the exception text as the message.
			ri.setCode("999");
			ri.setMessage(e.getMessage());
		}
		return ri;

	}
	public static void main(String[] args){
		ResultInfo ri = KongZhongUtil.queryByMobile("13800000000","111219427964584403","A");
		System.out.println(ri.getMessage());
		
	}
}
