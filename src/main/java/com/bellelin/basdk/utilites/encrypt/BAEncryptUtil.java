package com.bellelin.basdk.utilites.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds the session's message token and encrypt mode (0 none, 1 AES-256, 2 SM4) that the login
 * answer gives, and derives each command's key from the token and the two key indexes of its head.
 */
public class BAEncryptUtil {

	public static final String TAG = "BAEncryptUtil";

	private static BAEncryptUtil instance = null;

	private String msgToken = "";
	private int encryptMode = 0;

	private BAEncryptUtil() {
	}

	public static synchronized BAEncryptUtil getInstance() {
		if (instance == null) {
			instance = new BAEncryptUtil();
		}
		return instance;
	}

	public synchronized void init(String msgtoken, int msgencrypt) {
		// A null token is kept as empty text, so getEncryptKey can always hash it.
		msgToken = msgtoken == null ? "" : msgtoken;
		encryptMode = msgencrypt;
	}

	public int getEncryptMode() {
		return encryptMode;
	}

	/**
	 * The 32-byte command key: SHA-256 of the token followed by the two key indexes.
	 */
	public synchronized byte[] getEncryptKey(byte key1, byte key2) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(msgToken.getBytes(StandardCharsets.UTF_8));
			// The two index bytes follow the token in this order, so swapping key1 and key2 gives
			// a different key.
			digest.update(new byte[]{key1, key2});
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public synchronized void reset() {
		msgToken = "";
		encryptMode = 0;
	}

	private static synchronized void exitInstance() {
		instance = null;
	}

	public void exit() {
		reset();
		// reset runs first, so a caller still holding the old instance sees no token. The next
		// getInstance builds a new instance.
		exitInstance();
	}
}
