/*
 * Result bean of the RMB gateway query: an error code string and the array of order details it
 * found.
 */
package com.cyvolio.monitor.bill99check.rmb;

import javax.xml.bind.annotation.XmlType;

/**
 * 描述：快钱人民币网关订单查询结果
 * 类型名与SOAP响应包装元素 gatewayOrderQueryResponse 区分开
 */
@XmlType(name = "GatewayOrderQueryResponse")
public class GatewayOrderQueryResponse {

	private String errCode;

	/**
	 * Stays null until set, so a reader has to handle null as well as an empty array.
	 */
	private GatewayOrderDetail[] orders;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public GatewayOrderDetail[] getOrders() {
		return orders;
	}

	public void setOrders(GatewayOrderDetail[] orders) {
		this.orders = orders;
	}
}
