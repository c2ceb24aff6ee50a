/*
 * The callback that profile hands its Result to; TMXProfiling calls complete from its single
 * worker thread, once for each profile call.
 */
package com.tortazo.threatmetrix;

/** Told once, on a background thread, how a profiling request ended. */
public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
