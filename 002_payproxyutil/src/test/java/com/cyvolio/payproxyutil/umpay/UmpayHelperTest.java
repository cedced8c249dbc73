/*
 * Checks UmpayHelper against payments registered through StandIns with a merchant id, an order id
 * and an amount. A result of 00 is expected only for an order paid under the configured merId with
 * the same amount in cents.
 */
package com.cyvolio.payproxyutil.umpay;

import static org.junit.Assert.assertEquals;

import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class UmpayHelperTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void paidOrderMustHaveTheRightAmount() {
		StandIns.umpayPaid(PayProxyUtilPropertiesUtil.umpay_merId, "U1001", 1000);
		assertEquals("00", UmpayHelper.getQueryResult("U1001", 1000, "20111219", "13800000001").getCode());
		// A recorded amount of 900 against a paid 1000 must fail.
		assertEquals("10", UmpayHelper.getQueryResult("U1001", 900, "20111219", "13800000001").getCode());
		// An order never registered must fail, not raise an error.
		assertEquals("10", UmpayHelper.getQueryResult("U1002", 1000, "20111219", "13800000001").getCode());
		StandIns.umpayPaid("another", "U1003", 1000);
		// A payment under another merchant id is invisible to the configured merId.
		assertEquals("10", UmpayHelper.getQueryResult("U1003", 1000, "20111219", "13800000001").getCode());
	}
}
