package com.drabelio.stack.lite.aplog.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The eKYC vendor SDK's log settings, absent from this source: init reads them from the app's
 * shared preferences "aplog": "log_enabled" (on unless set) and "clear_logs" (whether logs written
 * before go once logging is off; off unless set).
 */
public class LogConfig {
    private static LogConfig instance;
    private final boolean logEnabled;
    private final boolean clearLogs;

    private LogConfig(boolean logEnabled, boolean clearLogs) {
        this.logEnabled = logEnabled;
        this.clearLogs = clearLogs;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("aplog", Context.MODE_PRIVATE);
        instance = new LogConfig(prefs.getBoolean("log_enabled", true), prefs.getBoolean("clear_logs", false));
    }

    public static LogConfig getInstance() {
        return instance;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean shouldClearLogs() {
        return clearLogs;
    }
}
