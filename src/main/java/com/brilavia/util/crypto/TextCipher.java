package com.brilavia.util.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 输入中的卡号、CVV2、手机号在内存里只以密文保存，发送前再解密
 */
public class TextCipher {

	public static String encrypt(String plain, String key) {
		if (plain == null) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 密文为空或无法解密时返回空串
	 */
	public static String decrypt(String encrypted, String key) {
		if (encrypted == null || encrypted.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
			return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static SecretKeySpec keySpec(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		byte[] aesKey = new byte[16];
		System.arraycopy(digest, 0, aesKey, 0, aesKey.length);
		return new SecretKeySpec(aesKey, "AES");
	}
}
