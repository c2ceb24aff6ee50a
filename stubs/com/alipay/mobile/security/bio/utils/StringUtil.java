package com.alipay.mobile.security.bio.utils;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework string helper, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public final class StringUtil {
    public static boolean isNullorEmpty(String value) {
        return false;
    }
}
