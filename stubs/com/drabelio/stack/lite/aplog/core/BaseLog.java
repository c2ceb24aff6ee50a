package com.drabelio.stack.lite.aplog.core;

/**
 * The eKYC vendor SDK's log record base, absent from this source: a record of one log type, whose
 * properties an appender writes.
 */
public class BaseLog {
    private final String logType;

    public BaseLog(String logType) {
        this.logType = logType;
    }

    public String getLogType() {
        return logType;
    }
}
