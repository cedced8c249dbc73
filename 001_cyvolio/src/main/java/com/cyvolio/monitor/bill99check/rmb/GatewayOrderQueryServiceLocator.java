/*
 * Builds a JAX-WS client proxy for GatewayOrderQuery from the WSDL at a configured address, tied
 * to the service name below.
 */
package com.cyvolio.monitor.bill99check.rmb;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * 描述：快钱人民币网关订单查询服务的定位器，服务地址取自 payproxyutil.properties 的 ext_99bill_rmb_query_url
 */
public class GatewayOrderQueryServiceLocator {

	private static final QName SERVICE_NAME = new QName("http://rmb.bill99check.monitor.cyvolio.com/", "GatewayOrderQueryService");

	public GatewayOrderQuery getgatewayOrderQuery() throws MalformedURLException {
		// The bundle is read on every call; a missing bundle or key throws
		// MissingResourceException rather than returning null.
		String address = ResourceBundle.getBundle("payproxyutil").getString("ext_99bill_rmb_query_url");
		// Appends ?wsdl, so the configured value must be the bare endpoint with no query string.
		return Service.create(new URL(address + "?wsdl"), SERVICE_NAME).getPort(GatewayOrderQuery.class);
	}
}
