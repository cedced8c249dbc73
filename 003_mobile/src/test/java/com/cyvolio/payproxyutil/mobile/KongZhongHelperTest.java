/*
 * Records KongZhong subscriptions through StandIns, then checks the codes getQueryResult returns:
 * 00 for a subscribed mobile in each of its three overloads, 01 for a mobile with nothing
 * recorded, and 99 when the reply holds more than one record.
 */
package com.cyvolio.payproxyutil.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class KongZhongHelperTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		// StandIns.start does nothing after its first call, so both test classes can share one
		// server.
		StandIns.start();
	}

	@Test
	public void subscriptionOfTheMobileIsReported() {
		StandIns.kongzhongSubscribe("13800000011", "幸福时光");
		assertEquals("00", KongZhongHelper.getQueryResult("O1", "13800000011", "A").getCode());
		assertEquals("00", KongZhongHelper.getQueryResult("O1", "13800000011").getCode());
		assertEquals("00", KongZhongHelper.getQueryResult("13800000011").getCode());
		assertEquals("01", KongZhongHelper.getQueryResult("13800000012").getCode());
	}

	@Test
	public void replyOfMoreThanOneRecordIsAFailedQuery() {
		StandIns.kongzhongSubscribe("13800000013", "幸福时光");
		// A second subscription makes the reply for this mobile carry two records joined by $.
		StandIns.kongzhongSubscribe("13800000013", "笑话包月");
		assertEquals("99", KongZhongHelper.getQueryResult("13800000013").getCode());
	}
}
