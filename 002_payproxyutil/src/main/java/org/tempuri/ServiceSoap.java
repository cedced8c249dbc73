/*
 * Every operation takes a spid and an md5 value, plus an order id, card number or date range, and
 * returns the raw result string for the caller to parse.
 */
package org.tempuri;

import javax.jws.WebService;

/**
 * 描述：商城充值卡服务的SOAP接口，每个方法返回服务端的结果串
 */
@WebService(targetNamespace = "http://tempuri.org/")
public interface ServiceSoap {

	String queryorder(String spid, String md5, String orderid);

	String queryvcard(String spid, String md5, String vcard);

	String queryvcardx(String spid, String md5, String begindate, String enddate);
}
