/*
 * Carries a query outcome: a code, a message and optionally the raw reply. The tests expect 00 for
 * a passed check and 10 for a failed one.
 */
package com.cyvolio.payproxyutil.result;

/**
 * 描述：订单查询的返回信息
 */
public class ResultInfo {

	private String code;

	private String message;

	/**
	 * 查询得到的原始结果，例如支付宝的 Alipay
	 */
	private Object data;

	public ResultInfo() {
	}

	public ResultInfo(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public ResultInfo(String code, String message, Object data) {
		this(code, message);
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Leaves data out, so logging never prints the raw reply.
	 */
	@Override
	public String toString() {
		return "ResultInfo [code =" + getCode() + ", message = " + getMessage() + "]";
	}
}
