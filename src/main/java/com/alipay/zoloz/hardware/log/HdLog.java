/*
 * Static logging facade: each call forwards to one shared Logger2, under the tag "HD" or "HD_"
 * plus the caller's tag. The Android implementation writes through android.util.Log and puts the
 * current thread's name in brackets before each message, as in "[main]started"; it returns Log's
 * result and renders stack traces with Log.getStackTraceString.
 */
package com.alipay.zoloz.hardware.log;

import android.util.Log;

public final class HdLog {
    private static Logger2 LOGGER = new AndroidLogger(); 

    public static void log(String msg) {
        LOGGER.print("HD", msg);
    }

    public static void error(String tag, String msg) {
        // error("Cam", "x") logs under the tag "HD_Cam".
        LOGGER.printError("HD_" + tag, msg);
    }

    public static void warn(String tag, String msg) {
        LOGGER.printWarn("HD_" + tag, msg);
    }

    public static void errorWithCause(String tag, Throwable throwable) {
        LOGGER.printErrorCause("HD_" + tag, throwable);
    }

    public static void warnWithCause(String tag, Throwable throwable) {
        LOGGER.printWarnCause("HD_" + tag, throwable);
    }

    static final class AndroidLogger extends Logger2 {
        private AndroidLogger() {
        }

        @Override
        protected final String stackTraceOf(Throwable throwable) {
            return Log.getStackTraceString(throwable);
        }

        @Override
        public final int debug(String tag, String msg) {
            return Log.d(tag, "[" + Thread.currentThread().getName() + "]" + msg);
        }

        @Override
        public final int info(String tag, String msg) {
            return Log.i(tag, "[" + Thread.currentThread().getName() + "]" + msg);
        }

        @Override
        public final int warn(String tag, String msg) {
            return Log.w(tag, "[" + Thread.currentThread().getName() + "]" + msg);
        }

        @Override
        public final int error(String tag, String msg) {
            return Log.e(tag, "[" + Thread.currentThread().getName() + "]" + msg);
        }
    }
}
