/*
 * Logs each recovered Throwable through the release logger under this class's tag. The private
 * constructor leaves only the static report in use.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/** Where the engine reports the errors it recovers from. */
public final class ErrorReporter {
    private static final String LOG_TAG = DebugLog.tagFor(ErrorReporter.class);

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        DebugLog.ReleaseLogger.logErrorThrowable(LOG_TAG, "recovered from", throwable);
    }
}
