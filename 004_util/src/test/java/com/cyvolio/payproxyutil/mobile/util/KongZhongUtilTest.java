/*
 * Checks that queryByMobile picks the subscription record that fits the given type: 00 when one of
 * a mobile's recorded services fits it, and 01 when none fits or the mobile has no subscription at
 * all.
 */
package com.cyvolio.payproxyutil.mobile.util;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class KongZhongUtilTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void serviceTypePicksItsOwnRecord() {
		// Each test uses its own mobile numbers, because recorded subscriptions stay in the shared
		// server for the whole run.
		StandIns.kongzhongSubscribe("13800000021", "幸福时光");
		StandIns.kongzhongSubscribe("13800000022", "英语教室");
		StandIns.kongzhongSubscribe("13800000022", "笑话包月");
		assertEquals("00", KongZhongUtil.queryByMobile("13800000021", "O1", "A").getCode());
		assertEquals("01", KongZhongUtil.queryByMobile("13800000021", "O1", "F").getCode());
		// Unlike the single-argument KongZhongHelper query, a two-record reply is no failure here:
		// types A and F each find their own record.
		assertEquals("00", KongZhongUtil.queryByMobile("13800000022", "O1", "A").getCode());
		assertEquals("00", KongZhongUtil.queryByMobile("13800000022", "O1", "F").getCode());
		assertEquals("01", KongZhongUtil.queryByMobile("13800000022", "O1", "B").getCode());
		assertEquals("01", KongZhongUtil.queryByMobile("13800000023", "O1", "A").getCode());
	}
}
