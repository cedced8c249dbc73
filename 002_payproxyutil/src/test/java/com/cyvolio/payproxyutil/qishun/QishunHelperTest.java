/*
 * Checks QishunHelper against one order registered through StandIns for product 2's cpid, month
 * 201109 and amount 10.0. A result of 00 is expected only when the product key, the month read
 * from the date, and the amount all agree.
 */
package com.cyvolio.payproxyutil.qishun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class QishunHelperTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void orderIsCheckedForItsMonthAndAmount() throws Exception {
		StandIns.qishunOrder(PayProxyUtilPropertiesUtil.qishunProductCpidMap.get("2"), "201109", "Q1001", 10.0);
		// Against the 10.0 entry, 1005 is expected to pass and 1020 to fail, so a small difference
		// is accepted.
		assertEquals("00", QishunHelper.getQueryResult("2", "Q1001", "2011-09-05", 1005).getCode());
		// The month comes from the date, so an October date looks in 201110 and misses.
		assertEquals("10", QishunHelper.getQueryResult("2", "Q1001", "2011-10-05", 1000).getCode());
		assertEquals("10", QishunHelper.getQueryResult("3", "Q1001", "2011-09-05", 1000).getCode());
		assertEquals("10", QishunHelper.getQueryResult("2", "Q1001", "2011-09-05", 1020).getCode());
		// A product key not in qishunProductCpidMap must return a null URL instead of throwing.
		assertNull(QishunHelper.createQishunUrl("99", "Q1001", "201109"));
	}
}
