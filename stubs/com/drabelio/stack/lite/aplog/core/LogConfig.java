package com.drabelio.stack.lite.aplog.core;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's log settings, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class LogConfig {
    public static void init(Context context) {
    }

    public static LogConfig getInstance() {
        return null;
    }

    public abstract boolean isLogEnabled();

    public abstract boolean shouldClearLogs();
}
