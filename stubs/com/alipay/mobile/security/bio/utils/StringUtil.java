package com.alipay.mobile.security.bio.utils;

/**
 * Replacement for the eKYC vendor SDK's bio framework string helper (absent from this source): whether a text is
 * null or empty.
 */
public final class StringUtil {
    public static boolean isNullorEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
