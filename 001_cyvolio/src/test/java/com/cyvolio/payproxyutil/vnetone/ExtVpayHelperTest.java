/*
 * Checks ExtVpayHelper against cards registered through StandIns under a spid. The biz number must
 * pick which spid is searched: 23132 uses VnetoneUtil.spid and 000001031 uses shop_spid. The
 * expected codes are 1 for found, 0 for none, and 3 and 4 for rejected date ranges.
 */
package com.cyvolio.payproxyutil.vnetone;

import static org.junit.Assert.assertEquals;

import com.cyvolio.payproxyutil.result.VpayResultInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class ExtVpayHelperTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void ordersAndCardsAreFoundUnderTheSpidOfTheBizno() {
		StandIns.vnetoneCard(VnetoneUtil.spid, "V1001", "C1001", "P1001", 30, "2011-08-24 10:00:00");
		// A found order is expected to carry the amount, card number, password and date of the
		// registered card.
		VpayResultInfo order = ExtVpayHelper.queryorder("23132", "V1001");
		assertEquals("1", order.getCode());
		assertEquals(Integer.valueOf(30), order.getOrderAmt());
		assertEquals("C1001", order.getVcard());
		assertEquals("P1001", order.getVpassword());
		assertEquals("2011-08-24 10:00:00", order.getVdate());
		assertEquals("V1001", ExtVpayHelper.queryvcard("23132", "C1001").getOrderId());
		assertEquals("0", ExtVpayHelper.queryorder("23132", "V1002").getCode());
		assertEquals("0", ExtVpayHelper.queryvcard("23132", "C1002").getCode());

		StandIns.vnetoneCard(VnetoneUtil.shop_spid, "V1003", "C1003", "P1003", 10, "2011-08-24 11:00:00");
		assertEquals("1", ExtVpayHelper.queryorder("000001031", "V1003").getCode());
		// An order held under spid is not visible through the shop biz number.
		assertEquals("0", ExtVpayHelper.queryorder("000001031", "V1001").getCode());
	}

	@Test
	public void cardsBetweenTwoDates() {
		StandIns.vnetoneCard(VnetoneUtil.spid, "V2001", "C2001", "P", 10, "2011-07-02 08:00:00");
		StandIns.vnetoneCard(VnetoneUtil.spid, "V2002", "C2002", "P", 20, "2011-07-03 23:00:00");
		StandIns.vnetoneCard(VnetoneUtil.spid, "V2003", "C2003", "P", 50, "2011-07-20 08:00:00");
		// The range 07-01 to 07-03 must include a card at 23:00 on 07-03, so the end day counts in
		// full. The card on 07-20 falls outside, which leaves two results in date order.
		List<VpayResultInfo> found = ExtVpayHelper.queryvcardx("23132", "2011-07-01", "2011-07-03");
		assertEquals(2, found.size());
		assertEquals("V2001", found.get(0).getOrderId());
		assertEquals(Integer.valueOf(20), found.get(1).getOrderAmt());
		// An empty range still returns a one-element list whose code is 0, not an empty list.
		assertEquals("0", ExtVpayHelper.queryvcardx("23132", "2011-06-01", "2011-06-30").get(0).getCode());
		// Slashes in the date must give code 3.
		assertEquals("3", ExtVpayHelper.queryvcardx("23132", "2011/07/01", "2011-07-03").get(0).getCode());
		// A range reaching 2011-08-03 must give code 4, unlike the short July range.
		assertEquals("4", ExtVpayHelper.queryvcardx("23132", "2011-07-01", "2011-08-03").get(0).getCode());
	}
}
