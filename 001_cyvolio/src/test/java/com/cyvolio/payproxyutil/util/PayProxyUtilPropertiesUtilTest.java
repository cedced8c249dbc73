/*
 * Pins values that PayProxyUtilPropertiesUtil loads from its configuration: the query error limit,
 * the FTP port and the WAP partner id. It also requires the product-to-cpid map to hold exactly
 * keys 2 and 3, so adding a product to the configuration breaks this test.
 */
package com.cyvolio.payproxyutil.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PayProxyUtilPropertiesUtilTest {

	@Test
	public void loadsEveryProviderAndTheQishunProductMap() {
		assertEquals(4, PayProxyUtilPropertiesUtil.QUERY_ORDER_ERROR_LIMIT);
		assertEquals(2121, PayProxyUtilPropertiesUtil.ftp_19pay_port);
		assertEquals("2088000000000005", PayProxyUtilPropertiesUtil.ALIPAY_WAP_SS_PARTNER);
		Map<String, String> products = new HashMap<String, String>();
		products.put("2", "qscp002");
		products.put("3", "qscp003");
		assertEquals(products, PayProxyUtilPropertiesUtil.qishunProductCpidMap);
	}
}
