/*
 * Hashes UTF-8 text with SHA-256 into 64 lower-case hex characters; null is hashed as empty text,
 * and any failure is rethrown as IllegalStateException.
 */
package com.bellelin.basdk.utilites.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA digests as lower-case hex text.
 */
public class BASHA {

	public static final String TAG = "BASHA";

	public static String SHA256(String text) {
		try {
			byte[] out = MessageDigest.getInstance("SHA-256").digest(
					(text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : out) {
				// Masking turns the byte into an int from 0 to 255, so each byte prints as exactly
				// two digits, for example -1 as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
