package com.bellelin.basdk.utilites.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 256-bit key (ECB, PKCS5 padding), the protocol's encrypt type 1.
 */
public class BAAES256 {

	public static final String TAG = "BAAES256";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/**
	 * The key of the password form, fixed for every session: SHA-256 of this text.
	 */
	private static final String PWD_KEY_SEED = "com.bellelin.basdk.pwd";

	private static byte[] pwdKey() throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(PWD_KEY_SEED.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
	 */
	public static byte[] encrypt(byte[] data, byte[] key, int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// Only the first 32 bytes of key are used, so a 32-byte SHA-256 digest fits exactly. A
		// shorter key throws, and the exception reaches the caller.
		cipher.init(mode, new SecretKeySpec(key, 0, 32, "AES"));
		return cipher.doFinal(data);
	}

	/**
	 * The password form sent when pwdType is 2: the AES-256 cipher text of the UTF-8 password, in
	 * lower-case hex.
	 */
	public static String encryptPwd(String pwd) {
		// A null password is treated as the empty one, so the result is never null.
		if (pwd == null) {
			pwd = "";
		}
		try {
			byte[] out = encrypt(pwd.getBytes(StandardCharsets.UTF_8), pwdKey(), Cipher.ENCRYPT_MODE);
			StringBuilder hex = new StringBuilder();
			for (byte b : out) {
				// Each byte becomes two hex digits. A 16-byte password pads to 32 bytes of cipher
				// text, because PKCS5 adds a whole block, and that gives 64 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Every crypto failure is rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
