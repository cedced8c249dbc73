/*
 * Stand-in for the 99bill gateway order query (its request; the other fields of the real request are ignored): not the real service.
 */
package stubs;

public class Bill99Request {

	private String merchantAcctId;

	private String orderId;

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
