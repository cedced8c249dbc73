/*
 * Multiplies doubles through their decimal strings, so that mul(1.1, 100) gives 110.0 rather than
 * 110.00000000000001.
 */
package com.cyvolio.encrypt.util;

import java.math.BigDecimal;

/**
 * 描述：精确的浮点数运算
 */
public class Arith {

	/**
	 * 精确的乘法运算
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
}
