/*
 * Produces lowercase 32-character hexadecimal MD5 digests, either of a trimmed string's UTF-8
 * bytes through one digest object shared by all callers, or of a file's bytes streamed through a
 * digest made per call. Each method returns null instead of throwing when input is empty or
 * hashing fails.
 */
package com.calravo.core.utils.digest;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

public class Md5Util {

	/**
	 * Shared {@link MessageDigest} instance; access is synchronized.
	 */
	private static final MessageDigest md5Digest;

	static {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (final NoSuchAlgorithmException ignored) {
			// digest stays null
		}
		md5Digest = digest;
	}

	private static String toMd5Hex(final String key) {
		if (md5Digest == null) {
			return null;
		}
		byte[] digester;
		try {
			digester = key.getBytes("UTF-8");
		} catch (final UnsupportedEncodingException e) {
			return null;
		}

		// The shared object holds state between calls, so reset and digest run under one lock to
		// keep two threads' bytes apart.
		synchronized (md5Digest) {
			md5Digest.reset();
			digester = md5Digest.digest(digester);
		}

		final BigInteger bi = new BigInteger(1, digester);
		final String hex = bi.toString(16);
		// BigInteger drops leading zero bytes, e.g. a digest starting with byte 0x0f gives 31 hex
		// digits, so one '0' is prepended to restore 32.
		final int paddingLength = 32 - hex.length();
		if (paddingLength == 0) {
			return hex;
		} else {
			final char[] padding = new char[paddingLength];
			Arrays.fill(padding, '0');
			return (new StringBuilder(32)).append(padding).append(hex)
					.toString().toLowerCase(Locale.US);
		}
	}

	public static String md5(final String data) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		// Surrounding whitespace is ignored, so " abc " and "abc" hash alike, and an all-space
		// string yields null.
		final String temp = data.trim();
		return temp.length() > 0 ? Md5Util.toMd5Hex(temp) : null;
	}

	/**
	 * 文件内容的 md5 (32 位小写十六进制), 读取失败时为 null
	 */
	public static String getFileMd5(String path) {
		java.io.InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new java.io.FileInputStream(path);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return String.format(Locale.US, "%032x", new BigInteger(1, digest.digest()));
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ignored) {
				}
			}
		}
	}

}
