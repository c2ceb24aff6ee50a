package com.drabelio.stack.lite.aplog.core;

/**
 * Compile-only declaration of the eKYC vendor SDK's discarding log appender, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class NullLogAppender implements LogAppender {
}
