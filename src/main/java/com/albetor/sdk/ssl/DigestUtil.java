/*
 * Static helpers that turn bytes or text into printable digest strings. encodeString gives the
 * UTF-8 bytes of a string to HashUtils.encode, and md5Hex chains HashUtils.digest into
 * HashUtils.toHex. toHex writes any byte array as lowercase hex, and crc32Hex formats a CRC32
 * checksum.
 */
package com.albetor.sdk.ssl;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

import com.albetor.sdk.common.hash.HashUtils;

/**
 * 提供基本的摘要算法，包括md5和crc32，以及字符串的utf-8编码。
 */
public final class DigestUtil {

	private DigestUtil() {
	}
	
	/**
	 * 对字符串进行UTF-8编码后交由HashUtils转换成字符串
	 * 
	 * @param originalStr 目标字符串
	 * @return 转换后的字符串；输入为null或编码失败时返回null
	 */
	public static String encodeString(String originalStr) {
		String encodeString = null;
		if (originalStr != null) {
			try {
				// UTF-8 is a charset every Java platform must support, so the catch only satisfies
				// the checked exception; the usual null result comes from a null argument.
				encodeString = HashUtils.encode(originalStr.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				encodeString = null;
			}
		}
		return encodeString;
	}

	
	public static String md5Hex(byte[] originalBytes) {
		String digestString = null;
		if (originalBytes != null) {
			byte[] digestBytes = HashUtils.digest(originalBytes);
			// A null from HashUtils.digest becomes a null string instead of being passed to toHex.
			if (digestBytes != null) digestString = HashUtils.toHex(digestBytes); 
		}
		return digestString;
	}
	
	
	/**
	 * Message Digest得到指定的原始字节数组的MD5摘要
	 * 
	 * @param original 原始的二进制字节数组
	 * @return 得到的摘要字节数组
	 */
	private static byte[] md5(byte[] original) {
		byte[] md5Bytes = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(original);
			md5Bytes = digest.digest();
		} catch (NoSuchAlgorithmException e) {
			md5Bytes = null;
		}
		return md5Bytes;
	}

	/**
	 * 将字节数组转换为小写十六进制字符串
	 */
	public static String toHex(byte[] array) {
		char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		final int count = array.length;
		char[] hex = new char[count << 1];
		for (int before = 0, after = 0; before < count; before++) {
			// Each byte gives two chars, high nibble first; the mask after the unsigned shift
			// drops the sign-extended bits, e.g. (byte)0xA5 is -91, (-91 >>> 4) & 0x0F is 10
			// giving 'a', then 0xA5 & 0x0F is 5, so "a5".
			hex[after++] = digits[(array[before] >>> 4) & 0x0F];
			hex[after++] = digits[(array[before] >>> 0) & 0x0F];
		}
		return new String(hex);
	}
	
	/**
	 * CRC32摘要的计算和转换
	 * 
	 * @param original 源数据
	 * @return 经CRC32转换的摘要字符串数据
	 */
	public static String crc32Hex(byte[] original) {
		CRC32 crc32 = new CRC32();
		crc32.update(original);
		// getValue keeps the 32-bit checksum in the low bits of a long, so it is never negative;
		// Long.toHexString omits leading zeros, so a checksum of 0x0000ABCD prints as "abcd", not
		// as eight digits.
		long lCrc32 = (long) (crc32.getValue());
		return Long.toHexString(lCrc32);
	}
}
