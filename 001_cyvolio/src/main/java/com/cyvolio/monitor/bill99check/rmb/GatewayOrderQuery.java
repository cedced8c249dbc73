/*
 * Declares the single SOAP operation, which takes a filled request bean and returns the error code
 * and the matching orders.
 */
package com.cyvolio.monitor.bill99check.rmb;

import javax.jws.WebService;

/**
 * 描述：快钱人民币网关订单查询的SOAP接口
 */
@WebService(targetNamespace = "http://rmb.bill99check.monitor.cyvolio.com/")
public interface GatewayOrderQuery {

	GatewayOrderQueryResponse gatewayOrderQuery(GatewayOrderQueryRequest request);
}
