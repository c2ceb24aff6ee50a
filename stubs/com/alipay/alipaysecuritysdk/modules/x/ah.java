package com.alipay.alipaysecuritysdk.modules.x;

import android.util.Log;

/**
 * Stand-in for the eKYC vendor SDK's security module logger (obfuscated name), absent from this
 * source: it writes to Logcat.
 */
public final class ah {
    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
