package com.drabelio.webcontainer;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container logger, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class H5Log {
    public static void d(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, Throwable error) {
    }

    public static void e(String tag, String msg, Throwable error) {
    }
}
