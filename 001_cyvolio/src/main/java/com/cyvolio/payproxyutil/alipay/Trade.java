/*
 * Holds the fields of one trade from the query reply. Every field except total_fee is a String
 * kept as received, refund_fee and gmt_payment included, so any parsing of numbers or times is
 * left to the reader.
 */
package com.cyvolio.payproxyutil.alipay;

/**
 * 描述：支付宝单笔交易查询返回的交易信息
 */
public class Trade {

	private String buyer_id;

	private String out_trade_no;

	/**
	 * A double, so decimal amounts such as 0.1 are not held exactly; converting it through
	 * Arith.mul or BigDecimal avoids errors that plain multiplication brings, for example 1.1 *
	 * 100 giving 110.00000000000001.
	 */
	private double total_fee;

	private String trade_no;

	private String trade_status;

	private String refund_fee;

	private String refund_status;

	private String seller_email;

	private String buyer_email;

	private String gmt_payment;

	public String getBuyer_id() {
		return buyer_id;
	}

	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public double getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getTrade_status() {
		return trade_status;
	}

	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}

	public String getRefund_fee() {
		return refund_fee;
	}

	public void setRefund_fee(String refund_fee) {
		this.refund_fee = refund_fee;
	}

	public String getRefund_status() {
		return refund_status;
	}

	public void setRefund_status(String refund_status) {
		this.refund_status = refund_status;
	}

	public String getSeller_email() {
		return seller_email;
	}

	public void setSeller_email(String seller_email) {
		this.seller_email = seller_email;
	}

	public String getBuyer_email() {
		return buyer_email;
	}

	public void setBuyer_email(String buyer_email) {
		this.buyer_email = buyer_email;
	}

	public String getGmt_payment() {
		return gmt_payment;
	}

	public void setGmt_payment(String gmt_payment) {
		this.gmt_payment = gmt_payment;
	}

	/**
	 * Lists every field by name, printing null for those not set, for use in log output.
	 */
	@Override
	public String toString() {
		return "Trade [buyer_id=" + buyer_id
				+ ", out_trade_no=" + out_trade_no
				+ ", total_fee=" + total_fee
				+ ", trade_no=" + trade_no
				+ ", trade_status=" + trade_status
				+ ", refund_fee=" + refund_fee
				+ ", refund_status=" + refund_status
				+ ", seller_email=" + seller_email
				+ ", buyer_email=" + buyer_email
				+ ", gmt_payment=" + gmt_payment + "]";
	}
}
