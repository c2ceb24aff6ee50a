package com.alipay.mobile.security.bio.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Replacement for the eKYC vendor SDK's bio framework digest helper (absent from this source): the
 * MD5 of some bytes, in lowercase hex.
 */
public final class SignHelper {
    public static String MD5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
