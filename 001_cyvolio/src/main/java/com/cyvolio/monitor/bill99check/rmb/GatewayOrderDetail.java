/*
 * Carries one order from a GatewayOrderQueryResponse: the pay result as a string and the paid
 * amount as a whole number, so no rounding applies.
 */
package com.cyvolio.monitor.bill99check.rmb;

/**
 * 描述：快钱人民币网关订单明细，payAmount 单位为分
 */
public class GatewayOrderDetail {

	private String payResult;

	private long payAmount;

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public long getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(long payAmount) {
		this.payAmount = payAmount;
	}
}
