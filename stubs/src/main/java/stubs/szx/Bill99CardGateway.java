/*
 * Stand-in for the 99bill gateway order query of card orders (see stubs.StandIns): not the real service.
 */
package stubs.szx;

import javax.jws.WebService;

import stubs.Bill99Request;
import stubs.Bill99Response;
import stubs.StandIns;

@WebService(name = "GatewayPayOrderQuery", serviceName = "GatewayPayOrderQueryService", targetNamespace = "http://szx.bill99check.monitor.cyvolio.com/")
public class Bill99CardGateway {

	public Bill99Response gatewayOrderQuery(Bill99Request request) {
		return StandIns.bill99(request);
	}
}
