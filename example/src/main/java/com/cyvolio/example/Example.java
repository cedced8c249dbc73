/*
 * Runs each query helper once with sample order data and prints what it returns, after a signing
 * round trip in which signMsg is computed over a parameter map and then checked against that map
 * with the same key.
 */
package com.cyvolio.example;

import com.cyvolio.payproxy.util.SignatureHelper;
import com.cyvolio.payproxyutil.alipay.AlipayQueryHelper;
import com.cyvolio.payproxyutil.ext99bill.Ext99BillHelper;
import com.cyvolio.payproxyutil.mobile.KongZhongHelper;
import com.cyvolio.payproxyutil.qishun.QishunHelper;
import com.cyvolio.payproxyutil.umpay.UmpayHelper;
import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;
import com.cyvolio.payproxyutil.vnetone.ExtVpayHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：调用每个查询工具一次并打印结果，服务地址见 payproxyutil.properties、vnetone.properties
 * 和系统属性 kongzhong.query.url
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "127305170096");
		params.put("orderAmt", "1000");
		// The signature goes into the map it was computed from, so checkSign sees orderId,
		// orderAmt and signMsg together.
		params.put("signMsg", SignatureHelper.sign(params, "samplekey"));
		System.out.println("签名: " + params.get("signMsg") + ", 校验: " + SignatureHelper.checkSign(params, "samplekey"));

		// The seller email comes from the library's properties rather than from a literal.
		System.out.println("支付宝: " + AlipayQueryHelper.getQueryResult("127305170096", PayProxyUtilPropertiesUtil.alipay_seller_email));
		// The same order is queried twice: once with SZX under the card label and once with ICBC
		// under the bank label, each for 10.00.
		System.out.println("快钱卡类: " + Ext99BillHelper.getQueryResult("127305170096", "SZX", 10.00));
		System.out.println("快钱银行: " + Ext99BillHelper.getQueryResult("127305170096", "ICBC", 10.00));
		System.out.println("齐顺: " + QishunHelper.getQueryResult("2", "110905521679307486", "2011-09-05", 1000));
		// ExtVpayHelper returns an object, so only its message is printed.
		System.out.println("商城充值卡: " + ExtVpayHelper.queryorder("23132", "110824418348480202").getMessage());
		System.out.println("联动优势: " + UmpayHelper.getQueryResult("127305170096", 1000, "20111219", "13800000001"));
		System.out.println("空中网: " + KongZhongHelper.getQueryResult("13800000001"));
	}
}
