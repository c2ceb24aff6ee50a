/*
 * Mutable holder for connection settings: the setters store values and the getters read them back.
 * The timeout is converted to milliseconds once, when it is set.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.util.concurrent.TimeUnit;

/** How the SDK reaches the fingerprint server: the connect and read timeout, and how often a failed send is retried. */
public class TMXProfilingConnections {
    private int timeoutMillis;
    private int retryTimes;

    /** 0 waits without limit. */
    public void setConnectionTimeout(int timeout, TimeUnit unit) {
        // For example, 30 SECONDS stores 30000. toMillis returns a long that is narrowed to int,
        // so only durations up to Integer.MAX_VALUE milliseconds keep their value.
        this.timeoutMillis = (int) unit.toMillis(timeout);
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getRetryTimes() {
        return retryTimes;
    }
}
