package com.alipay.zoloz.hardware.log;

/**
 * Compile-only declaration of the eKYC vendor SDK's hardware logger base, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class Logger2 {
    public void print(String tag, String msg) {
    }

    public void printError(String tag, String msg) {
    }

    public void printWarn(String tag, String msg) {
    }

    public void printErrorCause(String tag, Throwable error) {
    }

    public void printWarnCause(String tag, Throwable error) {
    }

    protected abstract String stackTraceOf(Throwable error);

    public abstract int debug(String tag, String msg);

    public abstract int info(String tag, String msg);

    public abstract int warn(String tag, String msg);

    public abstract int error(String tag, String msg);
}
