/*
 * Static, stateless helpers for user input and text: blank and empty checks, phone and email
 * patterns, an MD5 hex digest, trimming of a repeated separator, and half-up decimal rounding.
 */
package com.torsabex.util;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Matches eleven digits starting with 1. The callers match against the trimmed input, so
	 * surrounding spaces are accepted.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 为null、空白或"null"时返回true */
	public static boolean isEmpty(String str) {
		// The literal text null in any letter case also counts as empty, for example " NULL ".
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	/** 手机号：1开头的11位数字 */
	public static boolean isPhoneNumber(String str) {
		return str != null && PHONE.matcher(str.trim()).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	/** 密码摘要：MD5，32位小写十六进制 */
	public static String md5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// OR-ing with 0x100 always yields three hex digits, so dropping the first one
				// keeps a leading zero: byte 0x0a gives 10a, then 0a.
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 去掉首尾的 sep（如换行） */
	public static String trimNewlines(String str, String sep) {
		if (str == null || sep == null || sep.length() == 0) {
			return str;
		}
		// Strips repeated copies, so "\n\nabc\n" with sep "\n" becomes "abc". The empty-sep guard
		// above keeps these loops from running forever.
		while (str.startsWith(sep)) {
			str = str.substring(sep.length());
		}
		while (str.endsWith(sep)) {
			str = str.substring(0, str.length() - sep.length());
		}
		return str;
	}

	/** 保留 scale 位小数（四舍五入） */
	public static String formatDecimal(String number, int scale) {
		try {
			// For example "2.345" with scale 2 gives "2.35". Text that BigDecimal cannot parse is
			// returned unchanged, and a null input comes back as null.
			return new BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return number;
		}
	}
}
