package com.alipay.mobile.security.bio.utils;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework logger, absent from this source:
 * only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public final class BioLog {
    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, Throwable error) {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(Throwable error) {
    }
}
