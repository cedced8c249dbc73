/*
 * Supplies the fixed code "00" and message "订单支付成功" for a successful payment result by overriding
 * the ResultInfo getters.
 */
package com.cyvolio.payproxyutil.result;

/**
 * 描述：代付成功时的返回信息
 */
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
