/*
 * Checks SignatureHelper end to end. The sign content must keep only non-empty parameters, sorted
 * by key and joined with &. sign must hash the text with the key appended. checkSign must accept a
 * map only when the key matches, no value has changed and signMsg is present.
 */
package com.cyvolio.payproxy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SignatureHelperTest {

	@Test
	public void signsSortedNonEmptyParamsAndChecksTheSignature() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "127305170096");
		params.put("areaId", "BJ");
		// An empty value is expected to drop out of the content entirely, leaving no errCode=
		// pair.
		params.put("errCode", "");
		assertEquals("areaId=BJ&orderId=127305170096", SignatureHelper.getSignatureContent(params));
		// MD5 of "abc" in lower-case hex
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureHelper.sign("ab", "c"));

		// signMsg is added after signing, and the next assertion expects checkSign to succeed with
		// that entry in the map.
		params.put("signMsg", SignatureHelper.sign(params, "key"));
		assertTrue(SignatureHelper.checkSign(params, "key"));
		assertFalse(SignatureHelper.checkSign(params, "other"));
		// Changing one signed value after signing must make the check fail.
		params.put("areaId", "SH");
		assertFalse(SignatureHelper.checkSign(params, "key"));
		params.remove("signMsg");
		assertFalse(SignatureHelper.checkSign(params, "key"));
	}
}
