/*
 * Computes an MD5 digest and writes it as upper-case hexadecimal, the text form WeChat Pay signing
 * compares. The input bytes are hashed as given, so the caller must pick the character encoding
 * before calling.
 */
package com.veltavan.ddf.store;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as used by WeChat Pay signing.
 */
public class DigestUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** The MD5 of data as 32 upper-case hex digits. */
    public static String digest(byte[] data) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be present on every Java platform, so this branch is not expected; it turns
            // the checked exception into an unchecked one.
            throw new IllegalStateException("MD5 is not available", e);
        }
        char[] out = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            // Masking after the shift strips the sign bits: byte 0xA5 is -91, >> 4 gives 0xFA, and
            // & 0x0F leaves 0xA, so the pair written is 'A' then '5'.
            out[i * 2] = HEX[(hash[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[hash[i] & 0x0F];
        }
        return new String(out);
    }
}
