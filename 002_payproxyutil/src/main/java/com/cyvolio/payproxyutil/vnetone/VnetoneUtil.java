/*
 * Loads Vnetone account settings from the "vnetone" resource bundle into static fields when the
 * class is initialised. isShopBiz decides whether a business number belongs to the shop account,
 * which ExtVpayHelper uses to choose between shop and default credentials. A missing key throws
 * MissingResourceException during class initialisation.
 */
package com.cyvolio.payproxyutil.vnetone;

import java.util.ResourceBundle;

public class VnetoneUtil {
	
	public static String spid;
	
	public static String sppwd;
	
	public static String spreq;
	
	public static String sprec;
	
	public static String spversion;
	
	public static String vpay_amts;
	
	/**
	 * shop spid
	 */
	public static String shop_spid;
	
	/**
	 * shop sppwd
	 */
	public static String shop_sppwd;
	
	/**
	 * shop biz no.
	 */
	public static String shop_bizno;	

	static {
		init();
	}

	private static void init() {
		ResourceBundle bundle = ResourceBundle.getBundle("vnetone");
		spid = bundle.getString("spid");
		sppwd = bundle.getString("sppwd");
		spreq = bundle.getString("spreq");
		sprec = bundle.getString("sprec");
		spversion = bundle.getString("spversion");
		vpay_amts = bundle.getString("vpay_amts");
		
		shop_spid = bundle.getString("shop_spid");
		shop_sppwd = bundle.getString("shop_sppwd");
		shop_bizno = bundle.getString("shop_bizno");		
	}
	
	// shop_bizno 为逗号分隔的业务号列表
	public static boolean isShopBiz(String bizno) {
		// The list is split again on every call. Entries are trimmed and compared exactly and
		// case-sensitively: with shop_bizno "A, B", bizno "B" returns true and "b" returns false.
		String[] shopbiznos = shop_bizno.split(",");
		boolean isshop = false;
		for (int i = 0; i < shopbiznos.length; i++) {
			if (bizno.equals(shopbiznos[i].trim())) {
				isshop = true;
				break;
			}
		}
		
		return isshop;
	}	

	public static void main(String[] args) {
		System.out.println("hello");
		System.out.println(VnetoneUtil.isShopBiz("000001031"));
	}

}
