/*
 * Formats a number with a DecimalFormat pattern; for example, "0.0" turns 3.14 into "3.1".
 */
package com.lordarel.utils;

import java.text.DecimalFormat;

public final class NumberUtils {
	private NumberUtils() {
	}

	public static String formatNumber(double number, String pattern) {
		return new DecimalFormat(pattern).format(number);
	}
}
