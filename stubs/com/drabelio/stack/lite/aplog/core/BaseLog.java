package com.drabelio.stack.lite.aplog.core;

/**
 * Compile-only declaration of the eKYC vendor SDK's log record base, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class BaseLog {
    public BaseLog(String logType) {
    }
}
