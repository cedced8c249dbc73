/*
 * Result of UmpayUtil.check. UmpayUtil sets checkStatus to 0 on an exception, 1 on an unparsable
 * reply, 10 on an unpaid order or an amount mismatch, and 11 on success, and failDesp always
 * begins with the order id.
 */
package com.cyvolio.payproxy.umpay;

/**
 * 描述：联动优势订单核对结果
 * checkStatus 小于10：查询失败；等于10：未支付或金额不符；大于10：支付成功且金额一致
 */
public class ResponseInfo {

	private int checkStatus;

	private String failDesp;

	public int getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getFailDesp() {
		return failDesp;
	}

	public void setFailDesp(String failDesp) {
		this.failDesp = failDesp;
	}
}
