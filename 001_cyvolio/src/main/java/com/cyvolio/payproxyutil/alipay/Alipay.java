/*
 * Mirrors the top level of the single-trade query reply: the success flag, error text, the
 * signature fields and the nested Response that holds the Trade. The field names keep their
 * underscores, matching the element names they hold.
 */
package com.cyvolio.payproxyutil.alipay;

/**
 * 描述：支付宝查询返回的结果
 */
public class Alipay {

	private String is_success;

	private String error;

	private String sign;

	private String sign_type;

	private Response response;

	public String getIs_success() {
		return is_success;
	}

	public void setIs_success(String is_success) {
		this.is_success = is_success;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	/**
	 * Appends the nested response through its own toString, so one log line shows the whole tree,
	 * with null for any part not set.
	 */
	@Override
	public String toString() {
		return "Alipay [is_success=" + is_success
				+ ", error=" + error
				+ ", sign=" + sign
				+ ", sign_type=" + sign_type
				+ ", response=" + response + "]";
	}
}
