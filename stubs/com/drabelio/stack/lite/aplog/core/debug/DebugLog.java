package com.drabelio.stack.lite.aplog.core.debug;

import android.util.Log;

/**
 * The eKYC vendor SDK's debug log, absent from this source: it writes to Logcat (tag "aplog"
 * unless given).
 */
public final class DebugLog {
    private static final String TAG = "aplog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }
}
