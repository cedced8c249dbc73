/*
 * Checks Ext99BillHelper.getQueryResult against orders registered through StandIns with a merchant
 * account, an order id, a pay result and an amount in cents. The type argument must pick the
 * merchant account to search: SZX (any case), LTJFK, DXJFK, or the bank account for a bank code
 * such as ICBC. The amount is given in yuan, so 12.34 must match a stored 1234.
 */
package com.cyvolio.payproxyutil.ext99bill;

import static com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

public class Ext99BillHelperTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Test
	public void paidOrdersPassUnderTheirOwnMerchantAccount() {
		StandIns.bill99Order(ext_99bill_szx_merchantAcctId, "B1001", "10", 1234);
		// Lower-case szx still reaches the SZX account, so the type is expected to be matched
		// without regard to case.
		assertEquals("00", Ext99BillHelper.getQueryResult("B1001", "szx", 12.34).getCode());
		StandIns.bill99Order(ext_99bill_ltjfk_merchantAcctId, "B1002", "10", 5000);
		assertEquals("00", Ext99BillHelper.getQueryResult("B1002", "LTJFK", 50).getCode());
		// The same order queried under another card type misses, because that type searches a
		// different account.
		assertEquals("10", Ext99BillHelper.getQueryResult("B1002", "DXJFK", 50).getCode());
		StandIns.bill99Order(ext_99bill_dxjfk_merchantAcctId, "B1003", "10", 1000);
		assertEquals("00", Ext99BillHelper.getQueryResult("B1003", "DXJFK", 10).getCode());
		StandIns.bill99Order(ext_99bill_bank_merchantAcctId, "B1004", "10", 100);
		assertEquals("00", Ext99BillHelper.getQueryResult("B1004", "ICBC", 1).getCode());
		// An order held under the SZX account is not found through a bank code.
		assertEquals("10", Ext99BillHelper.getQueryResult("B1001", "ICBC", 12.34).getCode());
	}

	@Test
	public void failedChecksTellWhy() {
		// A pay result of 11 instead of 10 must fail with the unsuccessful-payment message.
		StandIns.bill99Order(ext_99bill_szx_merchantAcctId, "B2001", "11", 100);
		assertEquals("支付结果不成功！", Ext99BillHelper.getQueryResult("B2001", "SZX", 1).getMessage());
		StandIns.bill99Order(ext_99bill_szx_merchantAcctId, "B2002", "10", 100);
		// The card-type amount mismatch and the bank amount mismatch are expected to carry
		// different messages.
		assertEquals("用户金额不符！", Ext99BillHelper.getQueryResult("B2002", "SZX", 2).getMessage());
		StandIns.bill99Order(ext_99bill_bank_merchantAcctId, "B2003", "10", 100);
		assertEquals("用户支付金额不符！", Ext99BillHelper.getQueryResult("B2003", "ICBC", 2).getMessage());
		StandIns.bill99Order(ext_99bill_bank_merchantAcctId, "B2004", "10", 100);
		// Registering the same order twice makes the query see two orders, which must be reported
		// as a duplicate.
		StandIns.bill99Order(ext_99bill_bank_merchantAcctId, "B2004", "10", 100);
		assertEquals("订单号重复！", Ext99BillHelper.getQueryResult("B2004", "ICBC", 1).getMessage());
		// An empty order id is expected to bring back error code 31001, repeated in the message.
		assertEquals("查询失败！错误码为：31001", Ext99BillHelper.getQueryResult("", "SZX", 1).getMessage());
		assertEquals("10", Ext99BillHelper.getQueryResult("B2005", "SZX", 1).getCode());
	}
}
