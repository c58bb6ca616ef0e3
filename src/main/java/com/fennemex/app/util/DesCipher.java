/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. desEncrypt derives an 8-byte key from a caller-supplied string and uses the same
 * bytes as the IV. The two decrypt methods do the same with a built-in key string each. A
 * ciphertext can therefore be read back only with the key bytes that produced it.
 */
package com.fennemex.app.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

    public static String desEncrypt(byte[] text, String key) throws Exception {
        // Arrays.copyOf truncates or zero-pads to exactly 8 bytes, the DES key length. For
        // example, a 5-byte key gets three zero bytes appended, and a 12-byte key loses its last
        // four.
        byte[] trueKey = Arrays.copyOf(key.getBytes("UTF-8"), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(trueKey);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secKey = secretKeyFactory.generateSecret(desKeySpec);
        // The same 8 bytes are the IV, so decryption must build its IvParameterSpec from the same
        // key bytes.
        IvParameterSpec iv = new IvParameterSpec(trueKey);
        cipher.init(Cipher.ENCRYPT_MODE, secKey, iv);
        byte encryptedWithoutB64[] = cipher.doFinal(text);
        // Base64.DEFAULT wraps lines and ends with a newline, so the returned string can hold '\n'
        // and '+', '/', '='. Callers that put it into a URL must encode it.
        byte encrypted[] = Base64.encode(encryptedWithoutB64, Base64.DEFAULT);
        return new String(encrypted, "UTF-8");
    }

    /**
     * @param data //解密数据
     */
    public static String desDecrypt(String data) throws Exception {
        //Base64 解码
        byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);


        String key = "DES_KEY3";
        // There is no copyOf here, and the IV takes the whole array. This key string must
        // therefore encode to exactly 8 bytes for cipher.init to accept it.
        byte[] trueKeyBytes = key.getBytes("UTF-8");
        DESKeySpec desKeySpec = new DESKeySpec(trueKeyBytes);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secKey = secretKeyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(trueKeyBytes);
        cipher.init(Cipher.DECRYPT_MODE, secKey, iv);
        // doFinal strips the PKCS5 padding. A wrong key or damaged input usually throws
        // BadPaddingException, which propagates to the caller.
        byte[] byPwd = cipher.doFinal(dataBytes);
        return new String(byPwd, "UTF-8");
    }

    /**
     * @param data //解密数据
     */
    public static String desDecryptFixedKey(String data) throws Exception {
        //Base64 解码
        byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);


        // Works the same as desDecrypt, with a different built-in key, so it reads only data
        // encrypted under that key.
        String key = "DES_KEY4";
        byte[] trueKeyBytes = key.getBytes("UTF-8");
        DESKeySpec desKeySpec = new DESKeySpec(trueKeyBytes);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secKey = secretKeyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(trueKeyBytes);
        cipher.init(Cipher.DECRYPT_MODE, secKey, iv);
        byte[] byPwd = cipher.doFinal(dataBytes);
        return new String(byPwd, "UTF-8");
    }
}
