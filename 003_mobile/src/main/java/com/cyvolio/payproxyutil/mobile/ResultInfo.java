package com.cyvolio.payproxyutil.mobile;

/**
 * 描述：手机定制查询的返回信息，与订单查询的返回信息相同
 */
public class ResultInfo extends com.cyvolio.payproxyutil.result.ResultInfo {
}
