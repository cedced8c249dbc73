/*
 * Maps an Umpay check to a ResultInfo. UmpayUtil performs the query, and a null response becomes
 * code "10" with a fixed message. A check status of 10 or below becomes code "10" with the
 * response's failure text, and any status above 10 becomes SuccessResultInfo.
 */
package com.cyvolio.payproxyutil.umpay;

import com.cyvolio.payproxy.umpay.ResponseInfo;
import com.cyvolio.payproxy.umpay.UmpayUtil;
import com.cyvolio.payproxyutil.result.ResultInfo;
import com.cyvolio.payproxyutil.result.SuccessResultInfo;

public class UmpayHelper {
	
	public static ResultInfo getQueryResult(String orderid, double amount, String merDate, String mobileno) {
		ResponseInfo ri = UmpayUtil.getInstance().check(orderid, merDate, mobileno, amount);
		if (ri == null) {
		    String message = "查询接口的返回值ResponseInfo为null";
		    return new ResultInfo("10", message);
		}
		
		if (ri.getCheckStatus() < 10){
			return new ResultInfo("10", ri.getFailDesp());
		}else if(ri.getCheckStatus() == 10){
			return new ResultInfo("10", ri.getFailDesp());
		}else{
			return new SuccessResultInfo();
		}
	}

}
