/*
 * Holds one process-wide timer that counts ticks and stamps the latest one; finish then records a
 * name, a status and the span from that last tick to now.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import com.tortazo.threatmetrix.TMXStatusCode;

public class ProfileTimer {
    private static final ProfileTimer INSTANCE = new ProfileTimer();
    private int count = 0;
    private long endTime = 0;
    private String name = null;
    private TMXStatusCode status = TMXStatusCode.TMX_OK;
    private long startTime = 0;
    private long lastTickTime = 0;

    public void setCount(int count) {
        this.count = count;
    }

    public long getDuration() {
        // endTime stays 0 until finish runs, so the duration reads 0 before that.
        if (endTime == 0) {
            return 0;
        }
        return endTime - startTime;
    }

    public long getLastTickTime() {
        return lastTickTime;
    }

    public String getName() {
        return name;
    }

    public void finish(String name, TMXStatusCode status) {
        // The span starts at the last tick, not at any earlier call: a tick at 1000 ms and finish
        // at 1250 ms give a duration of 250.
        startTime = lastTickTime;
        endTime = System.currentTimeMillis();
        this.name = name;
        this.status = status;
    }

    public TMXStatusCode getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public long getTimeSinceLastTick() {
        return System.currentTimeMillis() - lastTickTime;
    }

    public void tick() {
        count++;
        lastTickTime = System.currentTimeMillis();
    }

    public static ProfileTimer getInstance() {
        return INSTANCE;
    }
}
