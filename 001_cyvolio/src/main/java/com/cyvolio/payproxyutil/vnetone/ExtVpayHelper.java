/*
 * Queries a remote SOAP service through one shared ServiceLocator for a single order, a single
 * card, or all cards in a date range, and turns the plain-text replies into VpayResultInfo
 * objects. Each public query picks the shop or the default spid and sppwd from VnetoneUtil
 * according to isShopBiz(bizno). It passes spid+sppwd through Md5Encrypt.md5 twice with GBK and
 * sends spid plus that digest along with the query arguments. Replies are parsed by
 * setVpayResultInfoData; exceptions are logged and reported as code "11" instead of being thrown.
 */
package com.cyvolio.payproxyutil.vnetone;

import com.cyvolio.encrypt.util.Md5Encrypt;
import com.cyvolio.payproxyutil.result.VpayResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tempuri.ServiceLocator;

/**
 * 描述：开放的商城充值卡调用接口
 */
public class ExtVpayHelper {

	private static Logger logger = LoggerFactory.getLogger(ExtVpayHelper.class);
	
	/**
	 * Created once and reused; every query calls getServiceSoap on it again.
	 */
	private static ServiceLocator serviceLocator = new ServiceLocator();
	
	/**
	 * 主测试类
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Runs sample queries with fixed arguments and prints fields of the results; any exception
		// is printed rather than rethrown.
		try {			
			List<VpayResultInfo> res = ExtVpayHelper.queryvcardx("23132", "2011-08-24", "2011-08-25");
			System.out.println("count :" + res.size());
			
			for (VpayResultInfo v : res) {
				System.out.println("订单号为：" + v.getOrderId());
				
				System.out.println("金额为： " + v.getOrderAmt());
			}
			
			VpayResultInfo resultInfo = queryorder("23132",  "110824418348480202");
			
			System.out.println("result: " + resultInfo.getVdate());
			
			VpayResultInfo result = ExtVpayHelper.queryvcard("23132", "990196213935010");
			
			System.out.println("result :" + result.getOrderAmt());
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 描述：查询订单
	 * 
	 * @param bizno
	 * @param orderid
	 * @return
	 */
	public static VpayResultInfo queryorder(String bizno, String orderid) {
		VpayResultInfo vpayResultInfo = new VpayResultInfo();
		try {
			// Both branches compute the digest the same way and differ only in which credential
			// pair they use.
			String spid = "";
			String sppwd = "";
			String md5 = "";
			if(VnetoneUtil.isShopBiz(bizno)) {
				spid = VnetoneUtil.shop_spid;
				sppwd = VnetoneUtil.shop_sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"), "GBK");
			}else{
				spid = VnetoneUtil.spid;
				sppwd = VnetoneUtil.sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"), "GBK");
			}
			String result = serviceLocator.getServiceSoap().queryorder(spid,
					md5, orderid);
			logger.info("result: " + result);
			vpayResultInfo = setVpayResultInfoData(result);
			return vpayResultInfo;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
		// Reached only after an exception. The object is still the fresh one created at the top,
		// because the parse result was never assigned, and it is marked code "11".
		vpayResultInfo.setCode("11");
		vpayResultInfo.setMessage("unknown error!");
		return vpayResultInfo;
	}

	/**
	 * 描述：查询充值卡
	 * 
	 * @param bizno
	 * @param vcard
	 * @return
	 */
	public static VpayResultInfo queryvcard(String bizno, String vcard) {
		VpayResultInfo vpayResultInfo = new VpayResultInfo();
		try {
			String spid = "";
			String sppwd = "";
			String md5 = "";
			if(VnetoneUtil.isShopBiz(bizno)) {
				spid = VnetoneUtil.shop_spid;
				sppwd = VnetoneUtil.shop_sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"), "GBK");
			}else{
				spid = VnetoneUtil.spid;
				sppwd = VnetoneUtil.sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"), "GBK");
			}
			String result = serviceLocator.getServiceSoap().queryvcard(spid,
					md5, vcard);
			logger.info("result: " + result);
			vpayResultInfo = setVpayResultInfoData(result);
			return vpayResultInfo;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
		vpayResultInfo.setCode("11");
		vpayResultInfo.setMessage("unknown error!");
		return vpayResultInfo;
	}

	/**
	 * 描述：查询充值卡区间
	 * 
	 * @param bizno
	 * @param begindate
	 * @param enddate
	 * @return
	 */
	public static List<VpayResultInfo> queryvcardx(String bizno, String begindate, String enddate) {
		// The list is created before the try, so if the catch runs it still holds any records
		// parsed before the failure, and the error entry is appended after them.
		List<VpayResultInfo> vList  = new ArrayList<VpayResultInfo>();
		try {
			String spid = "";
			String sppwd = "";
			String md5 = "";
			if(VnetoneUtil.isShopBiz(bizno)) {
				spid = VnetoneUtil.shop_spid;
				sppwd = VnetoneUtil.shop_sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"), "GBK");
			}else{
				spid = VnetoneUtil.spid;
				sppwd = VnetoneUtil.sppwd;
				md5 = Md5Encrypt.md5(Md5Encrypt.md5(spid + sppwd, "GBK"), "GBK");
			}
			String result = serviceLocator.getServiceSoap().queryvcardx(spid,
					md5, begindate, enddate);
			logger.info("result: " + result);
			if(result != null && !result.equals("")) {
				// A reply starting with "1" holds records joined by ';', and each record is parsed
				// on its own. Example: "1^50^A1^C1^P1^2011-08-24;1^30^A2^C2^P2^2011-08-25" gives
				// two entries with amounts 50 and 30.
				if(result.trim().startsWith("1")) {
					String[] params = result.trim().split(";");
					for(String str : params) {
						VpayResultInfo vri =  setVpayResultInfoData(str);
						vList.add(vri);
					}
					return vList;
				}
				// Other replies must equal one of these single codes exactly after trimming. Any
				// other text adds nothing, so an empty list is returned.
				if(result.trim().equals("2")) {
					VpayResultInfo v = new VpayResultInfo();
					v.setCode("2");
					v.setMessage("wrong md5!");
					vList.add(v);
				}
				if(result.trim().equals("0")) {
					VpayResultInfo v = new VpayResultInfo();
					v.setCode("0");
					v.setMessage("data not found!");
					vList.add(v);
				}
				if(result.trim().equals("3")) {
					VpayResultInfo v = new VpayResultInfo();
					v.setCode("3");
					v.setMessage("date format wrong!");
					vList.add(v);
				}
				if(result.trim().equals("4")) {
					VpayResultInfo v = new VpayResultInfo();
					v.setCode("4");
					v.setMessage("two date time should be in one month!");
					vList.add(v);
				}
				
			}else{
				VpayResultInfo v = new VpayResultInfo();
				v.setCode("10");
				v.setMessage("data return null ");
				vList.add(v);
			}
			return vList;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			VpayResultInfo v = new VpayResultInfo();
			v.setCode("11");
			v.setMessage("unknown error!");
			vList.add(v);
		}

		return vList;
	}

	
	/**
	 * Parses one '^'-separated record. A record starting with "1" needs at least six fields with a
	 * numeric second field; otherwise the index or number error propagates to the calling query's
	 * catch. A non-empty record starting with anything other than 1, 2 or 0 gets no code or
	 * message here.
	 */
	private static VpayResultInfo setVpayResultInfoData(String result) {
		VpayResultInfo vpayResultInfo = new VpayResultInfo();
		if(result != null && !result.equals("")) {
			if(result.trim().startsWith("1")){
				vpayResultInfo.setCode("1");
				vpayResultInfo.setMessage("success!");
				// 返回格式：状态^金额^订单号^卡号^卡密^日期
				String[] params = result.trim().split("\\^");
				vpayResultInfo.setOrderAmt(Integer.valueOf(params[1]));
				vpayResultInfo.setOrderId(params[2]);
				vpayResultInfo.setVcard(params[3]);
				vpayResultInfo.setVpassword(params[4]);
				vpayResultInfo.setVdate(params[5]);
				
			}else if(result.trim().startsWith("2")) {
				vpayResultInfo.setCode("2");
				vpayResultInfo.setMessage("wrong md5!");
			}else if(result.trim().startsWith("0")) {
				vpayResultInfo.setCode("0");
				vpayResultInfo.setMessage("data not found!");
			}
		}else {
			// Null or empty input is reported as code "10" instead of being parsed.
			vpayResultInfo.setCode("10");
			vpayResultInfo.setMessage("data return null !");
		}
		
		return vpayResultInfo;
		
	}
}
