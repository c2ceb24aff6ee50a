/*
 * Holds a timestamp, a duration, a label and a count, which start as zero, zero, an empty string
 * and zero. The setters and getters store and read each value on its own, and hasChanged lets a
 * caller compare a new set of values with the stored ones before replacing them.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import javax.annotation.Nonnull;

public class ProbeState {
    private long timestampMillis = 0;
    private long durationMillis = 0;
    private String label = "";
    private int count = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /**
     * Returns true when any one of the four values differs: stored (1000, 50, "a", 3) against
     * (1000, 50, "a", 4) gives true. labelName must not be null, and if setLabel stored null,
     * equals returns false, so the label counts as changed.
     */
    public boolean hasChanged(long timeStampMillis, long duration, @Nonnull String labelName, int metricCount) {
        return timeStampMillis != this.timestampMillis || duration != this.durationMillis ||
                !labelName.equals(this.label) || metricCount != this.count;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
