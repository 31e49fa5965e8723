/*
 * Decrypts a Base64 string with AES in ECB mode with PKCS5 padding, using a key built from a fixed
 * string's bytes, and returns the plaintext decoded with the platform default charset.
 */
package com.torsabex.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesDecryptor {

	public static String decrypt(String encrypted) {
		byte[] result = null;
		try {
			SecretKeySpec skeySpec = new SecretKeySpec("KEY_PLACEHOLDER!".getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			result = cipher.doFinal(Base64.decodeBase64(encrypted));
		} catch (Exception e) {
			// Any decoding or cipher error is printed to standard output rather than thrown.
			System.out.println(e.toString());
		}
		return new String(result);
	}

}
