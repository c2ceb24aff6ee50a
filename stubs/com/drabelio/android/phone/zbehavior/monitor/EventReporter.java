package com.drabelio.android.phone.zbehavior.monitor;

/**
 * Compile-only declaration of the eKYC vendor SDK's behaviour check event reporter, absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public class EventReporter {
    public void report(String event) {
    }
}
