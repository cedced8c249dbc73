/*
 * A fixed success result: the getters are overridden so the code is always "00" and the message is
 * constant, whatever fields ResultInfo holds.
 */
package com.cyvolio.payproxyutil.result;

public class SuccessResultInfo extends ResultInfo {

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
		return "SuccessResultInfo [code =" + getCode() + ", message = " + getMessage() + "]";
	}
	
}
