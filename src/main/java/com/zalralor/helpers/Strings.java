/*
 * Builds strings from mixed parts, treating Integers as string resource ids, and makes salted MD5
 * hex digests.
 */
package com.zalralor.helpers;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class Strings {

	/**
	 * Joins the parts; an Integer part is a string resource id.
	 */
	public static String build(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			// An int meant as text must be passed as a String, or it is looked up as a resource
			// id. A null part becomes "null".
			sb.append(part instanceof Integer ? App.get().getString((Integer) part) : String.valueOf(part));
		}
		return sb.toString();
	}

	public static String md5(String text, String salt) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((text + salt).getBytes("UTF-8"));
			// BigInteger drops leading zero bytes, so the %032x padding restores the full 32 hex
			// digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
