/*
 * A single shared instance turns each named timing into a debug message. Nothing is stored, so
 * timings reach only the log.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/** Timings of the engine's steps, written to the debug log. */
public final class Metrics {
    private static final Metrics instance = new Metrics();
    private static final String LOG_TAG = DebugLog.tagFor(Metrics.class);

    public static Metrics getInstance() {
        return instance;
    }

    public void recordTiming(String name, long nanos) {
        DebugLog.ReleaseLogger.logDebugWithTwoArgs(LOG_TAG, "{} took {} ns", name, nanos);
    }
}
