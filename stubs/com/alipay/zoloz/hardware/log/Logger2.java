package com.alipay.zoloz.hardware.log;

/**
 * Replacement for the eKYC vendor SDK's hardware logger base (absent from this source): plain messages at info
 * level, errors and warnings at theirs, a cause as its stack trace; a subclass writes each line.
 */
public abstract class Logger2 {
    public void print(String tag, String msg) {
        info(tag, msg);
    }

    public void printError(String tag, String msg) {
        error(tag, msg);
    }

    public void printWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public void printErrorCause(String tag, Throwable error) {
        error(tag, stackTraceOf(error));
    }

    public void printWarnCause(String tag, Throwable error) {
        warn(tag, stackTraceOf(error));
    }

    protected abstract String stackTraceOf(Throwable error);

    public abstract int debug(String tag, String msg);

    public abstract int info(String tag, String msg);

    public abstract int warn(String tag, String msg);

    public abstract int error(String tag, String msg);
}
