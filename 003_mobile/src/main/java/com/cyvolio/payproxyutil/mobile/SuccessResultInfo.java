/*
 * Fixes the result at code "00" and a constant order-paid message by overriding both getters,
 * which toString also reads.
 */
package com.cyvolio.payproxyutil.mobile;

public class SuccessResultInfo extends ResultInfo{
	

	@Override
	public String getMessage() {
		return "订单支付成功";
	}

	@Override
	public String getCode() {
		return "00";
	}

	@Override
	public String toString() {
		return "SuccessResultInfo [code =" + this.getCode() + ", message = " +this.getMessage()+"]";
	}
}
