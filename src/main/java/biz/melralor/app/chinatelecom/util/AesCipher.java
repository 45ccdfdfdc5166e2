/*
 * Converts text into the lowercase hex of its AES/ECB/PKCS5 ciphertext and back, using a fixed key
 * built into the class; UserInfoFetcher sends encrypt's output as a request parameter.
 */
package biz.melralor.app.chinatelecom.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private static final String KEY = "melralor.cipher1";

	private static Cipher cipher(int mode) throws Exception {
		// A fresh Cipher for each call, so concurrent callers never share cipher state.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		return cipher;
	}

	public static String encrypt(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"))) {
			// Masking gives 0 to 255, so byte -1 prints as ff, two digits per byte. For example, 5
			// input bytes pad to one 16-byte block, which gives 32 hex characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String decrypt(String hex) throws Exception {
		// Expects an even-length hex string; integer division drops an odd trailing character.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), "UTF-8");
	}
}
