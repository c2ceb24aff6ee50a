package com.drabelio.stack.lite.aplog.core;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's file log appender, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class DefaultLogAppender implements LogAppender {
    public DefaultLogAppender(Context context) {
    }
}
