/*
 * Stand-in for the 99bill gateway order query (its reply): not the real service.
 */
package stubs;

public class Bill99Response {

	private String errCode;

	private Bill99Detail[] orders;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public Bill99Detail[] getOrders() {
		return orders;
	}

	public void setOrders(Bill99Detail[] orders) {
		this.orders = orders;
	}
}
