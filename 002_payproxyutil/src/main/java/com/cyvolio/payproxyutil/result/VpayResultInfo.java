/*
 * Mutable result bean for one card query. When a card is found it holds the status code and
 * message with the amount, order id, card number, password and date. The tests expect code 1 for
 * found and 0 for none, and 3 and 4 when a date range is rejected.
 */
package com.cyvolio.payproxyutil.result;

/**
 * 描述：商城充值卡查询的返回信息
 */
public class VpayResultInfo {

	private String code;

	private String message;

	/**
	 * An Integer rather than an int, so it stays null when the reply carried no amount.
	 */
	private Integer orderAmt;

	private String orderId;

	private String vcard;

	private String vpassword;

	/**
	 * Kept as the received text, for example 2011-08-24 10:00:00, not parsed into a date.
	 */
	private String vdate;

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

	public Integer getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(Integer orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getVcard() {
		return vcard;
	}

	public void setVcard(String vcard) {
		this.vcard = vcard;
	}

	public String getVpassword() {
		return vpassword;
	}

	public void setVpassword(String vpassword) {
		this.vpassword = vpassword;
	}

	public String getVdate() {
		return vdate;
	}

	public void setVdate(String vdate) {
		this.vdate = vdate;
	}
}
