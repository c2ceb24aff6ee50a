package com.alipay.mobile.security.bio.utils;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework digest helper, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public final class SignHelper {
    public static String MD5(byte[] data) {
        return null;
    }
}
