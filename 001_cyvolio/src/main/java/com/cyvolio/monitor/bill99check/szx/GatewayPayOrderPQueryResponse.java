/*
 * Result bean of the card gateway query: an error code string and the order details it found.
 */
package com.cyvolio.monitor.bill99check.szx;

/**
 * 描述：快钱卡类网关订单查询结果
 */
public class GatewayPayOrderPQueryResponse {

	private String errCode;

	/**
	 * Null until set, so readers must handle null as well as an empty array.
	 */
	private GatewayPayOrderDetail[] orders;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public GatewayPayOrderDetail[] getOrders() {
		return orders;
	}

	public void setOrders(GatewayPayOrderDetail[] orders) {
		this.orders = orders;
	}
}
