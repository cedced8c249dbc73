/*
 * Stand-in for the 99bill gateway order query (one order of its reply, payAmount in fen): not the real service.
 */
package stubs;

public class Bill99Detail {

	private String payResult;

	private long payAmount;

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public long getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(long payAmount) {
		this.payAmount = payAmount;
	}
}
