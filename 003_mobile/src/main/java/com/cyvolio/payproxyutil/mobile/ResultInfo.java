package com.cyvolio.payproxyutil.mobile;

/**
 * 描述：手机定制查询的返回信息
 */
public class ResultInfo {

	private String code;

	private String message;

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

	@Override
	public String toString() {
		return "ResultInfo [code =" + getCode() + ", message = " + getMessage() + "]";
	}
}
