package com.drabelio.stack.lite.aplog.core.debug;

/**
 * Compile-only declaration of the eKYC vendor SDK's debug log, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class DebugLog {
    public static void log(String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void log(Throwable error) {
    }
}
