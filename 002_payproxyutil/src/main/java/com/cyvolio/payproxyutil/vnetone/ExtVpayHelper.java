/*
 * Queries the Vnetone card-payment SOAP service and turns its text replies into VpayResultInfo
 * objects. Each query picks shop or default credentials with VnetoneUtil.isShopBiz and sends the
 * chosen spid with a doubled Md5Encrypt digest. It logs the raw reply and parses it with
 * setVpayResultInfoData. Exceptions are caught and reported as code "11" rather than thrown.
 * queryvcardx returns a list holding one entry per record, or a single status entry when the reply
 * carries no records.
 */
package com.cyvolio.payproxyutil.vnetone;

import com.cyvolio.encrypt.util.Md5Encrypt;
import com.cyvolio.payproxyutil.result.VpayResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tempuri.ServiceLocator;

public class ExtVpayHelper {
	private static Logger logger = LoggerFactory.getLogger(ExtVpayHelper.class);

	/**
	 * One locator serves every call; getServiceSoap is called again for each request.
	 */
	private static ServiceLocator serviceLocator = new ServiceLocator();

	public static void main(String[] args) {
		try {
			List<VpayResultInfo> result = queryvcardx("23132", "2011-08-24",
					"2011-08-25");
			System.out.println("count :" + result.size());
			for (VpayResultInfo v : result) {
				System.out.println("订单号为：" + v.getOrderId());
				System.out.println("金额为： " + v.getOrderAmt());
			}
			VpayResultInfo resultInfo = queryorder("23132", "110824418348480202");
			System.out.println("result: " + resultInfo.getVdate());

			VpayResultInfo vResult = queryvcard("23132", "990196213935010");
			System.out.println("result :" + vResult.getOrderAmt());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static VpayResultInfo queryorder(String bizno, String orderid) {
		VpayResultInfo vpayResultInfo = new VpayResultInfo();
		try {
			String spid = "";
			String sppwd = "";
			String md5 = "";
			// Shop business numbers use shop_spid and shop_sppwd. The digest is Md5Encrypt.md5
			// applied to spid + sppwd with GBK, then applied again to that result.
			if (VnetoneUtil.isShopBiz(bizno)) {
				spid = VnetoneUtil.shop_spid;
				sppwd = VnetoneUtil.shop_sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"),
						"GBK");
			} else {
				spid = VnetoneUtil.spid;
				sppwd = VnetoneUtil.sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"),
						"GBK");
			}
			String result = serviceLocator.getServiceSoap().queryorder(spid,
					md5, orderid);
			logger.info("result: " + result);
			// Single-record reply, parsed with the same code table as each record of queryvcardx.
			vpayResultInfo = setVpayResultInfoData(result);
			return vpayResultInfo;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			vpayResultInfo.setCode("11");
			vpayResultInfo.setMessage("unknown error!");
			return vpayResultInfo;
		}
	}

	/**
	 * Same flow as queryorder, but looks up by card number through the queryvcard operation.
	 */
	public static VpayResultInfo queryvcard(String bizno, String vcard) {
		VpayResultInfo vpayResultInfo = new VpayResultInfo();
		try {
			String spid = "";
			String sppwd = "";
			String md5 = "";
			if (VnetoneUtil.isShopBiz(bizno)) {
				spid = VnetoneUtil.shop_spid;
				sppwd = VnetoneUtil.shop_sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"),
						"GBK");
			} else {
				spid = VnetoneUtil.spid;
				sppwd = VnetoneUtil.sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"),
						"GBK");
			}
			String result = serviceLocator.getServiceSoap().queryvcard(spid,
					md5, vcard);
			logger.info("result: " + result);
			vpayResultInfo = setVpayResultInfoData(result);
			return vpayResultInfo;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			vpayResultInfo.setCode("11");
			vpayResultInfo.setMessage("unknown error!");
			return vpayResultInfo;
		}
	}

	/**
	 * Lists records in a date range. Errors come back as a one-element list whose entry carries
	 * the status code, so callers must check codes and not just the list size.
	 */
	public static List<VpayResultInfo> queryvcardx(String bizno, String begindate, String enddate) {
        List<VpayResultInfo> vList = new ArrayList<VpayResultInfo>();
        VpayResultInfo v = null;
		try {
			String spid = "";
			String sppwd = "";
			String md5 = "";
			if (VnetoneUtil.isShopBiz(bizno)) {
				spid = VnetoneUtil.shop_spid;
				sppwd = VnetoneUtil.shop_sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"),
						"GBK");
			} else {
				spid = VnetoneUtil.spid;
				sppwd = VnetoneUtil.sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"),
						"GBK");
			}
			String result = serviceLocator.getServiceSoap().queryvcardx(spid,
					md5, begindate, enddate);
			logger.info("result: " + result);
			// A null or empty reply gives a single entry with code "10".
			if (result == null || result.equals("")) {
                v = new VpayResultInfo();
                v.setCode("10");
                v.setMessage("data return null ");
                vList.add(v);
                return vList;
            }
			
			// 成功时每条记录以 ";" 分隔
			if (result.trim().startsWith("1")) {
				// For example "1^10^A^C^P^D;1^20^B^C^P^D" gives two entries. A trailing ";" adds
				// no empty entry because split drops trailing empty strings.
				String[] params = result.trim().split(";");
				for (String str : params) {
					VpayResultInfo vri = setVpayResultInfoData(str);
					vList.add(vri);
                }
			} else if (result.trim().equals("2")) {
				v = new VpayResultInfo();
				v.setCode("2");
				v.setMessage("wrong md5!");
				vList.add(v);
			} else if (result.trim().equals("0")) {
				v = new VpayResultInfo();
				v.setCode("0");
				v.setMessage("data not found!");
				vList.add(v);
			} else if (result.trim().equals("3")) {
				v = new VpayResultInfo();
				v.setCode("3");
				v.setMessage("date format wrong!");
				vList.add(v);
            } else if (result.trim().equals("4")) {
                v = new VpayResultInfo();
                v.setCode("4");
                v.setMessage("two date time should be in one month!");
                vList.add(v);
            }
			return vList;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			v = new VpayResultInfo();
			v.setCode("11");
			v.setMessage("unknown error!");
			vList.add(v);
			return vList;
		}
	}

	/**
	 * Parses one record by its first character. For "1^30^A1^C1^P1^D1", the amount is 30, the
	 * order id is A1, and the card, password and date are C1, P1 and D1. Fewer than six fields or
	 * a non-integer amount throws, which the callers turn into code "11".
	 */
	private static VpayResultInfo setVpayResultInfoData(String result) {
		VpayResultInfo vpayResultInfo = new VpayResultInfo();
		if (result == null || result.equals("")) {
			vpayResultInfo.setCode("10");
			vpayResultInfo.setMessage("data return null !");
			return vpayResultInfo;
		}
		String[] params;
		// 成功记录格式：1^金额^订单号^卡号^密码^日期
		if (result.trim().startsWith("1")) {
			vpayResultInfo.setCode("1");
			vpayResultInfo.setMessage("success!");
			params = result.trim().split("\\^");
			vpayResultInfo.setOrderAmt(Integer.valueOf(params[1]));
			vpayResultInfo.setOrderId(params[2]);
			vpayResultInfo.setVcard(params[3]);
			vpayResultInfo.setVpassword(params[4]);
			vpayResultInfo.setVdate(params[5]);
		} else if (result.trim().startsWith("2")) {
			vpayResultInfo.setCode("2");
			vpayResultInfo.setMessage("wrong md5!");
		} else if (result.trim().startsWith("0")) {
			vpayResultInfo.setCode("0");
			vpayResultInfo.setMessage("data not found!");
			return vpayResultInfo;
		}
		return vpayResultInfo;

    }

}
