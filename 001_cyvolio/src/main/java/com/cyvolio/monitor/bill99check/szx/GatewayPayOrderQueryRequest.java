/*
 * Plain bean holding the fields of one card gateway order query, passed to
 * GatewayPayOrderQuery.gatewayOrderQuery. Each field has only a getter and a setter, and no value
 * is validated or derived here, so the caller or the remote service keeps any rule on them.
 */
package com.cyvolio.monitor.bill99check.szx;

/**
 * 描述：快钱卡类网关订单查询请求
 */
public class GatewayPayOrderQueryRequest {

	private String inputCharset;

	private String version;

	/**
	 * signType, queryType and queryMode are ints, so one left unset goes out as 0 rather than
	 * missing.
	 */
	private int signType;

	private String merchantAcctId;

	private int queryType;

	private int queryMode;

	private String orderId;

	/**
	 * Kept as set; nothing here computes it from the other fields.
	 */
	private String signMsg;

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getSignType() {
		return signType;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public int getQueryType() {
		return queryType;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public int getQueryMode() {
		return queryMode;
	}

	public void setQueryMode(int queryMode) {
		this.queryMode = queryMode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
}
