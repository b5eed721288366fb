/*
 * Hashes a string's UTF-8 bytes with the platform MD5 digest and returns the 16-byte result as 32
 * lowercase hex characters.
 */
package com.lordeza.wdparkingBJ.utils.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 * 登录密码: MD5(MD5(密码) + 手机号); 支付密码: MD5(密码)
 */
public class MD5 {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 字符串(UTF-8)的 MD5, 32 位小写十六进制
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte yields two characters: for 0xA3, the high nibble (the sign-extended
                // shift masked to 0x0f) gives 'a' and the low nibble gives '3'.
                hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block; a null
            // str throws NullPointerException at getBytes.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
