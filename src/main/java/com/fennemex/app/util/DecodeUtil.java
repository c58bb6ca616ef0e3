package com.fennemex.app.util;

/**
 * 解密接口返回的 Content，算法与密钥同 DesCipher。
 */
public class DecodeUtil {

    public static String decode(String data) throws Exception {
        return DesCipher.desDecrypt(data);
    }
}
