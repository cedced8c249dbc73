/*
 * Stand-in for the 99bill gateway order query of bank orders (see stubs.StandIns): not the real service.
 */
package stubs.rmb;

import javax.jws.WebService;

import stubs.Bill99Request;
import stubs.Bill99Response;
import stubs.StandIns;

@WebService(name = "GatewayOrderQuery", serviceName = "GatewayOrderQueryService", targetNamespace = "http://rmb.bill99check.monitor.cyvolio.com/")
public class Bill99BankGateway {

	public Bill99Response gatewayOrderQuery(Bill99Request request) {
		return StandIns.bill99(request);
	}
}
