package com.bellelin.basdk.utilites.encrypt;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * SM4 (ECB, PKCS7 padding) through BouncyCastle's engine, the protocol's encrypt type 2. The key
 * is the first 16 bytes of the command key.
 */
public class BASM4 {

	public static final String TAG = "BASM4";

	/**
	 * @param mode 0 decrypt, 1 encrypt
	 * @return the result, or an empty array when the data can't be decrypted
	 */
	public static byte[] SM4(byte[] data, byte[] key, int mode) {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
		// copyOf pads a short key with zero bytes and cuts a longer one to 16. Mode 1 encrypts and
		// any other value decrypts.
		cipher.init(mode == 1, new KeyParameter(Arrays.copyOf(key, 16)));
		// getOutputSize allows room for padding. The real length is summed from both calls and the
		// array is trimmed to it.
		byte[] out = new byte[cipher.getOutputSize(data.length)];
		try {
			int len = cipher.processBytes(data, 0, data.length, out, 0);
			len += cipher.doFinal(out, len);
			return Arrays.copyOf(out, len);
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
