package com.personal.baseutils.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密: DES/CBC/PKCS5Padding with the key and iv below; the result is URL-safe Base64
 * (no line breaks, no padding) because it is sent as a URL query value. The page that receives it
 * decrypts with the same key and iv.
 */
public class DESUtil {
    private static final String KEY = "cydelor8";
    private static final String IV = "12345678";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String data) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey key = factory.generateSecret(new DESKeySpec(KEY.getBytes(UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes(UTF_8)));
        byte[] bytes = cipher.doFinal(data.getBytes(UTF_8));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
