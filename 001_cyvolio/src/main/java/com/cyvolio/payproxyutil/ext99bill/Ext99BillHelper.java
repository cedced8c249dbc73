/*
 * Verifies a payment order against the 99bill gateway query services and reports the outcome as a
 * ResultInfo. getQueryResult picks a merchant account id and key from configuration by bankNo:
 * SZX, LTJFK and DXJFK each have their own pair and use the card query service, and every other
 * bankNo uses the bank pair and the bank gateway query service. Each path builds a signed request
 * through its private builder and sends it. It then checks, in order, the error code, the number
 * of returned orders, the pay result and the amount. The first failed check returns a failure
 * result with a message, and passing all of them returns a SuccessResultInfo.
 */
package com.cyvolio.payproxyutil.ext99bill;

import com.cyvolio.encrypt.util.Arith;
import com.cyvolio.encrypt.util.Md5Encrypt;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderDetail;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderQueryRequest;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderQueryResponse;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderQueryServiceLocator;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderDetail;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderPQueryResponse;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderQueryRequest;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderQueryServiceLocator;
import com.cyvolio.payproxyutil.result.ResultInfo;
import com.cyvolio.payproxyutil.result.SuccessResultInfo;
import com.cyvolio.payproxyutil.util.PayProxyUtilPropertiesUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 快钱订单查询工具类
 *
 */
public class Ext99BillHelper {
	
	private static Logger logger = LoggerFactory.getLogger(Ext99BillHelper.class);
	
	/**
	 * Returns code "10" with a message on every failure, including any exception raised while
	 * building, sending or reading the query, and returns a new SuccessResultInfo only when all
	 * checks pass.
	 */
	public static ResultInfo getQueryResult(String orderid,String bankNo,double amt){
		// Converts amt to hundredths so it can be compared exactly with the gateway's integer
		// payAmount; for example 12.34 times 100 gives 1234, and longValue drops any fraction left
		// over.
		long payamount = Double.valueOf(Arith.mul(amt, 100)).longValue();//用户支付金额
		String code = "10";//支付状态码
		ResultInfo resultInfo=new ResultInfo();
		// Every failure path returns this same object, so all failures carry this code and differ
		// only in message.
		resultInfo.setCode(code);
		
		try {
			// The outer condition ensures that one of the three inner branches runs, so these
			// empty defaults are always replaced before signing.
			String card_merchantAcctId = ""; 
			String card_merchantKey = "";
			// The match ignores case; a null bankNo throws here and ends in the catch block as a
			// failure.
			if(bankNo.equalsIgnoreCase("SZX")
					|| bankNo.equalsIgnoreCase("LTJFK")
					|| bankNo.equalsIgnoreCase("DXJFK")){//卡充值
				if(bankNo.equalsIgnoreCase("SZX")){
					card_merchantAcctId = PayProxyUtilPropertiesUtil.ext_99bill_szx_merchantAcctId;
					card_merchantKey = PayProxyUtilPropertiesUtil.ext_99bill_szx_merchantKey;
				}else  if(bankNo.equalsIgnoreCase("LTJFK")){
					card_merchantAcctId = PayProxyUtilPropertiesUtil.ext_99bill_ltjfk_merchantAcctId;
					card_merchantKey = PayProxyUtilPropertiesUtil.ext_99bill_ltjfk_merchantKey;
				}else  if(bankNo.equalsIgnoreCase("DXJFK")){
					card_merchantAcctId = PayProxyUtilPropertiesUtil.ext_99bill_dxjfk_merchantAcctId;
					card_merchantKey = PayProxyUtilPropertiesUtil.ext_99bill_dxjfk_merchantKey;
				}
				// The request builder throws if signing or number parsing fails, so no request is
				// sent and the cause lands in the catch block.
				GatewayPayOrderQueryRequest queryRequest = creat99billSZXQueryRequest(orderid,card_merchantAcctId,card_merchantKey);
				GatewayPayOrderQueryServiceLocator locator = new GatewayPayOrderQueryServiceLocator();
				GatewayPayOrderPQueryResponse queryResponse= locator.getszxGatewayPayOrderQuery().gatewayOrderQuery(queryRequest);
				String errCode = queryResponse.getErrCode();
				// A non-blank error code means the query itself failed; a null or blank code
				// counts as no error.
				if(errCode != null && errCode.trim().length() > 0)
				{
					String failDesp = "查询失败！错误码为：" + errCode;
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				GatewayPayOrderDetail[] orders = queryResponse.getOrders();
				// More than one match for the order id is rejected, and the single order is then
				// read from index 0.
				if(orders != null && orders.length > 1)
				{
					String failDesp = "订单号重复！";
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				GatewayPayOrderDetail oneorder = orders[0];
				// Only a pay result of "10" passes; any other value fails the check.
				if(!oneorder.getPayResult().equals("10"))
				{
					String failDesp = "支付结果不成功！";
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				// The amounts must match exactly, so an amount that is off by even one hundredth
				// fails.
				if(oneorder.getPayAmount() != payamount)
				{
					String failDesp = "用户金额不符！";
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
			}else{//银行充值
				//判断用户的充值金额是否正确(直接根据订单号查询最终充值的金额）
				GatewayOrderQueryRequest queryRequest = creat99billBankQueryRequest(orderid,PayProxyUtilPropertiesUtil.ext_99bill_bank_merchantAcctId,PayProxyUtilPropertiesUtil.ext_99bill_bank_merchantKey);
				GatewayOrderQueryServiceLocator locator = new GatewayOrderQueryServiceLocator();
				GatewayOrderQueryResponse queryResponse= locator.getgatewayOrderQuery().gatewayOrderQuery(queryRequest);
				String errCode = queryResponse.getErrCode();
				if(errCode != null && errCode.trim().length() > 0)
				{
					String failDesp = "查询失败！错误码为：" + errCode;
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				GatewayOrderDetail[] orders = queryResponse.getOrders();
				if(orders != null && orders.length > 1)
				{
					String failDesp = "订单号重复！";
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				GatewayOrderDetail oneorder = orders[0];
				if(!oneorder.getPayResult().equals("10"))
				{
					String failDesp = "支付结果不成功！";
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				if(oneorder.getPayAmount() != payamount)
				{
					String failDesp = "用户支付金额不符！";
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
			}
		} catch (Exception e) {
			// Logs the exception and turns it into a failure result, so callers never see an
			// exception from this method; signing, parsing and network errors all end here.
			logger.error("Monitor99BillokHandler monitor with Exception:{}, orderid:{}, bankNo:{}, orderamt:{}", new Object[]{e,orderid,bankNo,amt});
			e.printStackTrace();
			resultInfo.setMessage(e.getMessage());
			return resultInfo;
		}
		return new SuccessResultInfo();
	}
	
	/**
	 * 构建神州行等卡类查询信息
	 */
	private static GatewayPayOrderQueryRequest creat99billSZXQueryRequest(String orderid,
			String merchantAcctId , String merchantKey){
		try {
			
			// The signature source is the configured format filled with the account id, order id
			// and key, in that order. It is encoded in the configured charset, MD5-hashed to hex
			// and upper-cased.
			String signMsgVal = String.format(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_source_format, merchantAcctId, orderid, merchantKey);
			byte[] bts = signMsgVal.getBytes(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_charset);
			String signMsg = Md5Encrypt.md5Hex(bts);
			signMsg = signMsg.toUpperCase();
			
			GatewayPayOrderQueryRequest queryRequest = new GatewayPayOrderQueryRequest();
			queryRequest.setInputCharset(PayProxyUtilPropertiesUtil.ext_99bill_inputCharset);
			queryRequest.setVersion(PayProxyUtilPropertiesUtil.ext_99bill_version);
			// signType, queryType and queryMode are stored as strings and parsed here; a
			// non-numeric value throws NumberFormatException, which is wrapped below.
			queryRequest.setSignType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_signType));
			queryRequest.setMerchantAcctId(merchantAcctId);
			queryRequest.setQueryType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryType));
			queryRequest.setQueryMode(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryMode));
			queryRequest.setOrderId(orderid);
			queryRequest.setSignMsg(signMsg);
			
			return queryRequest;
		} catch (Exception e) {
			// Wraps checked exceptions, such as an unsupported charset, as unchecked, and
			// getQueryResult's catch block still receives them.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 构建银行网关查询信息
	 */
	private static GatewayOrderQueryRequest creat99billBankQueryRequest(String orderid,
			String merchantAcctId , String merchantKey){
		// Uses the same signing and field settings as creat99billSZXQueryRequest and differs only
		// in the request type, so a change to one needs the same change in the other.
		try {
			
			String signMsgVal = String.format(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_source_format, merchantAcctId, orderid, merchantKey);
			byte[] bts = signMsgVal.getBytes(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_charset);
			String signMsg = Md5Encrypt.md5Hex(bts);
			signMsg = signMsg.toUpperCase();
			
			GatewayOrderQueryRequest queryRequest = new GatewayOrderQueryRequest();
			queryRequest.setInputCharset(PayProxyUtilPropertiesUtil.ext_99bill_inputCharset);
			queryRequest.setVersion(PayProxyUtilPropertiesUtil.ext_99bill_version);
			queryRequest.setSignType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_signType));
			queryRequest.setMerchantAcctId(merchantAcctId);
			queryRequest.setQueryType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryType));
			queryRequest.setQueryMode(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryMode));
			queryRequest.setOrderId(orderid);
			queryRequest.setSignMsg(signMsg);
			
			return queryRequest;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	

}
