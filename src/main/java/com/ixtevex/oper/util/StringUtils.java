/*
 * Reports whether a character sequence is null or has length zero.
 */
package com.ixtevex.oper.util;

public class StringUtils {
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
