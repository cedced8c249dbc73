/*
 * Declares the single SOAP operation of the card gateway, which takes a filled request and returns
 * the error code and the orders.
 */
package com.cyvolio.monitor.bill99check.szx;

import javax.jws.WebService;

/**
 * 描述：快钱卡类网关订单查询的SOAP接口
 */
@WebService(targetNamespace = "http://szx.bill99check.monitor.cyvolio.com/")
public interface GatewayPayOrderQuery {

	GatewayPayOrderPQueryResponse gatewayOrderQuery(GatewayPayOrderQueryRequest request);
}
