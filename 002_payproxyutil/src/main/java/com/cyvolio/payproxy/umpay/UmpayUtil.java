/*
 * Checks one order by sending an HTTP GET built from configured values and the caller's arguments.
 * The key=value reply is split into a map, and transState and amount are compared with what the
 * platform recorded. The outcome comes back as a ResponseInfo. Every exception is caught and
 * turned into status 0, so check itself never throws.
 */
package com.cyvolio.payproxy.umpay;

import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：联动优势订单查询工具类
 * 查询返回形如 merId=..&orderId=..&merDate=..&amount=..&transState=.. 的结果，
 * transState 为 1 表示已支付，amount 单位为分
 */
public class UmpayUtil {

	private static Logger logger = LoggerFactory.getLogger(UmpayUtil.class);

	/**
	 * Eagerly created, shared instance; it holds no fields of its own, so concurrent calls share
	 * only the logger.
	 */
	private static final UmpayUtil instance = new UmpayUtil();

	public static UmpayUtil getInstance() {
		return instance;
	}

	/**
	 * 查询订单并核对金额
	 * @param amount 平台记录的金额（分）
	 */
	public ResponseInfo check(String orderid, String merDate, String mobileno, double amount) {
		ResponseInfo ri = new ResponseInfo();
		String param = "merId=" + PayProxyUtilPropertiesUtil.umpay_merId
				+ "&goodsId=" + PayProxyUtilPropertiesUtil.umpay_goodsId
				+ "&orderId=" + orderid + "&merDate=" + merDate + "&mobileId=" + mobileno
				+ "&version=" + PayProxyUtilPropertiesUtil.umpay_version;
		try {
			String result = HttpGetAndPostSender.sendGet(PayProxyUtilPropertiesUtil.umpay_query_order_url, param);
			logger.info("umpay query orderid:{}, result:{}", orderid, result);
			Map<String, String> fields = new HashMap<String, String>();
			// trim drops the trailing newline before splitting. A pair with no '=' or a leading
			// '=' is skipped, and a repeated key keeps its last value.
			for (String pair : result.trim().split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					fields.put(pair.substring(0, i), pair.substring(i + 1));
				}
			}
			String transState = fields.get("transState");
			String paidAmount = fields.get("amount");
			// A reply missing either field is reported as status 1 instead of being read as
			// unpaid.
			if (transState == null || paidAmount == null) {
				ri.setCheckStatus(1);
				ri.setFailDesp(orderid + " 联动优势返回结果无法解析:" + result);
			} else if (!"1".equals(transState)) {
				ri.setCheckStatus(10);
				ri.setFailDesp(orderid + " 订单未支付,联动优势返回状态为:" + transState);
			} else if (Long.parseLong(paidAmount) != Math.round(amount)) {
				ri.setCheckStatus(10);
				ri.setFailDesp(orderid + " 订单支付金额不符,联动优势返回金额为:" + paidAmount + ",平台记录金额为:" + amount);
			} else {
				ri.setCheckStatus(11);
				ri.setFailDesp(orderid + " 订单支付成功");
			}
		} catch (Exception e) {
			logger.error("umpay query orderid:" + orderid + " with exception", e);
			ri.setCheckStatus(0);
			ri.setFailDesp(orderid + " 查询联动优势出错:" + e.getMessage());
		}
		return ri;
	}
}
