/*
 * Wraps the single trade node of the query reply; trade is null when no trade was set.
 */
package com.cyvolio.payproxyutil.alipay;

/**
 * 描述：支付宝查询返回的 response 节点
 */
public class Response {

	private Trade trade;

	public Trade getTrade() {
		return trade;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}

	@Override
	public String toString() {
		return "Response [trade=" + trade + "]";
	}
}
