package com.fennemex.app.util;

/**
 * 接口报文 Content 的加解密，算法与密钥同 DesCipher。
 */
public class CryptoUtil {

    public static String encrypt(byte[] data, String key) throws Exception {
        return DesCipher.desEncrypt(data, key);
    }

    public static String decrypt(String data) throws Exception {
        return DesCipher.desDecrypt(data);
    }
}
