package com.drabelio.webcontainer;

import android.util.Log;

/**
 * The eKYC vendor SDK's web container logger, absent from this source: it writes to Logcat.
 */
public final class H5Log {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
