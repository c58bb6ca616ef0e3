package com.fennemex.app.util;

/**
 * 接口报文的 DES 加解密（与 DesCipher 同一算法）：请求用调用方给的密钥加密，
 * 返回的 Content 用服务端约定的密钥解密，支付与 WiFi 数据用固定密钥解密。
 */
public class DESUtil {

    public static String des3EncodeCBC(byte[] data, String key) throws Exception {
        return DesCipher.desEncrypt(data, key);
    }

    public static String des3DecodeCBC(String data) throws Exception {
        return DesCipher.desDecrypt(data);
    }

    public static String desPayDecodeCBC(String data) throws Exception {
        return DesCipher.desDecryptFixedKey(data);
    }

    public static String des3DecodeCBCWifi(String data) throws Exception {
        return DesCipher.desDecryptFixedKey(data);
    }
}
