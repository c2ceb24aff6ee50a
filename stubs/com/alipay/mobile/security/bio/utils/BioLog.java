package com.alipay.mobile.security.bio.utils;

import android.util.Log;

/**
 * Replacement for the eKYC vendor SDK's bio framework logger (absent from this source): writes to
 * Logcat, under the given tag or "BioLog".
 */
public final class BioLog {
    private static final String TAG = "BioLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable error) {
        Log.w(tag, error);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
