package com.drabelio.stack.lite.aplog.core;

/**
 * The eKYC vendor SDK's discarding log appender, absent from this source: the appender while
 * logging is off; it drops each record.
 */
public class NullLogAppender implements LogAppender {
    @Override
    public void append(BaseLog log) {
    }
}
