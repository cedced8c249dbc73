/*
 * Checks VnetoneUtil.isShopBiz: the two nine-digit listed numbers pass, while an unlisted number
 * and 00000103, an eight-digit prefix of both, fail.
 */
package com.cyvolio.payproxyutil.vnetone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VnetoneUtilTest {

	@Test
	public void shopBiznoIsOneOfTheListedNumbers() {
		assertTrue(VnetoneUtil.isShopBiz("000001031"));
		assertTrue(VnetoneUtil.isShopBiz("000001032"));
		assertFalse(VnetoneUtil.isShopBiz("23132"));
		assertFalse(VnetoneUtil.isShopBiz("00000103"));
	}
}
