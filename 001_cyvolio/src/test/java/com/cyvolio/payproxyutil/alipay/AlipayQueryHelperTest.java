/*
 * Checks AlipayQueryHelper against orders registered through StandIns, which is started once for
 * the class. The tests expect code 00 for a paid trade and 10 for an unpaid or unknown one. They
 * also expect the seller email to choose which partner's orders are searched, and the URL to carry
 * an MD5 sign over the sorted parameters with the key appended.
 */
package com.cyvolio.payproxyutil.alipay;

import static com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil.*;
import static org.junit.Assert.assertEquals;

import com.cyvolio.encrypt.util.Md5Encrypt;
import com.cyvolio.payproxyutil.result.ResultInfo;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class AlipayQueryHelperTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void paidOrderSucceedsAndCarriesTheTrade() {
		StandIns.alipayTrade(alipay_partner, "A1001", 10.5, "TRADE_SUCCESS");
		// The seller email is padded with spaces and still succeeds, so the helper is expected to
		// trim it before picking the partner.
		ResultInfo ri = AlipayQueryHelper.getQueryResult("A1001", " " + alipay_seller_email + " ");
		assertEquals("00", ri.getCode());
		// A delta of 0 demands the exact double, which holds because 10.5 is exact in binary.
		assertEquals(10.5, ((Alipay) ri.getData()).getResponse().getTrade().getTotal_fee(), 0);
	}

	@Test
	public void unpaidAndUnknownOrdersFail() {
		StandIns.alipayTrade(alipay_partner, "A1002", 1, "WAIT_BUYER_PAY");
		assertEquals("10", AlipayQueryHelper.getQueryResult("A1002", alipay_seller_email).getCode());
		ResultInfo unknown = AlipayQueryHelper.getQueryResult("A1003", alipay_seller_email);
		assertEquals("10", unknown.getCode());
		// An unknown order still returns the parsed reply as data, with its error text available
		// for the caller.
		assertEquals("TRADE_NOT_EXIST", ((Alipay) unknown.getData()).getError());
	}

	@Test
	public void sellerEmailPicksThePartner() {
		// The credit seller email selects the credit partner, while the default email misses that
		// order, so each email maps to one partner.
		StandIns.alipayTrade(alipay_credit_partner, "A2001", 1, "TRADE_FINISHED");
		assertEquals("00", AlipayQueryHelper.getQueryResult("A2001", alipay_credit_seller_email).getCode());
		assertEquals("10", AlipayQueryHelper.getQueryResult("A2001", alipay_seller_email).getCode());
		StandIns.alipayTrade(alipay_direct_bank_partner, "A2002", 1, "TRADE_SUCCESS");
		// An email matching no configured seller is expected to fall back to the direct bank
		// partner.
		assertEquals("00", AlipayQueryHelper.getQueryResult("A2002", "other@example.com").getCode());

		StandIns.alipayTrade(alipay_wireless_partner, "A2003", 1, "TRADE_SUCCESS");
		// The wireless variant searches the wireless partner, while the plain variant with the
		// same email misses that order.
		assertEquals("00", AlipayQueryHelper.getQueryResultForWireless("A2003", alipay_seller_email).getCode());
		assertEquals("10", AlipayQueryHelper.getQueryResult("A2003", alipay_seller_email).getCode());
		StandIns.alipayTrade(ALIPAY_WAP_SS_PARTNER, "A2004", 1, "TRADE_SUCCESS");
		assertEquals("00", AlipayQueryHelper.getQueryResultForWireless("A2004", ALIPAY_WAP_SS_SELLER_EMAIL).getCode());
		assertEquals("10", AlipayQueryHelper.getQueryResultForWireless("A2004", alipay_seller_email).getCode());
	}

	@Test
	public void queryAsAlipayReturnsTheParsedTrade() {
		StandIns.alipayTrade(alipay_partner, "A3001", 2, "TRADE_SUCCESS");
		Alipay alipay = AlipayQueryHelper.getQueryResultAsAlipay("A3001", alipay_seller_email);
		assertEquals("T", alipay.getIs_success());
		assertEquals("A3001", alipay.getResponse().getTrade().getOut_trade_no());
		assertEquals("TRADE_SUCCESS", alipay.getResponse().getTrade().getTrade_status());
	}

	@Test
	public void urlCarriesTheSignOfTheSourceAndKey() {
		// The signed text lists the parameters in alphabetical order with the key appended. The
		// URL keeps a different order, partner before out_trade_no, so the order of the sign
		// source and the order of the query string are separate.
		String sign = Md5Encrypt.md5("_input_charset=utf-8&out_trade_no=A4001&partner=P1&service=single_trade_query" + "K1");
		assertEquals("http://127.0.0.1:18080/alipay/gateway.do?_input_charset=utf-8&partner=P1&out_trade_no=A4001"
				+ "&service=single_trade_query&sign=" + sign + "&sign_type=MD5", AlipayQueryHelper.createAlipayUrl("A4001", "P1", "K1"));
	}
}
