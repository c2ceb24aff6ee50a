package com.drabelio.stack.lite.aplog.core;

/**
 * The eKYC vendor SDK's log appender type, absent from this source: where AplogManager's caller
 * appends its records.
 */
public interface LogAppender {
    void append(BaseLog log);
}
