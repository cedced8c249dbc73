/*
 * Builds a JAX-WS client proxy for ServiceSoap from the WSDL at the address configured in
 * vnetone.properties.
 */
package org.tempuri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * 描述：商城充值卡服务的定位器，服务地址取自 vnetone.properties 的 vnetone_service_url
 */
public class ServiceLocator {

	private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "Service");

	public ServiceSoap getServiceSoap() throws MalformedURLException {
		// Read on every call; a missing bundle or key throws MissingResourceException, and ?wsdl
		// is appended to the bare address.
		String address = ResourceBundle.getBundle("vnetone").getString("vnetone_service_url");
		return Service.create(new URL(address + "?wsdl"), SERVICE_NAME).getPort(ServiceSoap.class);
	}
}
