/*
 * Runs one of four operations on two Doubles through BigDecimal, rounding half-up to two decimals.
 * An unknown type returns 0.0. A null argument or division by zero prints its stack trace and also
 * returns 0.0. Example: DIVIDE with 10 and 3 returns 3.33.
 */
package com.calsaTo.common.utils;

import java.math.BigDecimal;

public class NumCalcUtil {
	public static final int ADD = 1;
	public static final int SUBTRACT = 2;
	public static final int MULTIPLY = 3;
	public static final int DIVIDE = 4;
	private NumCalcUtil() {
	}
	public static double calc(final Double num1, final Double num2, final int type) {
		double result = 0.00;

		try {
			BigDecimal b1 = BigDecimal.valueOf(num1.doubleValue());
			BigDecimal b2 = BigDecimal.valueOf(num2.doubleValue());
			switch (type) {
				case 1:
					result = b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					break;
				case 2:
					result = b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					break;
				case 3:
					result = b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					break;
				case 4:
					result = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
					break;
				default:
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
