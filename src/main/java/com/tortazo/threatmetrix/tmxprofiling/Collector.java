/*
 * Base class for the profile collectors. Each pass calls collectData, which reads data into the
 * collector's own fields, and then fillMap, which writes those fields into the report. Both walk
 * the same tree of sub-collectors under the same enable rule, so a collector that is disabled is
 * skipped in both steps, together with all of its sub-collectors. Errors raised while collecting
 * go into a per-pass crash log rather than ending the pass.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the data collectors that ProfileManager drives. A collector with a nonzero option mask
 * runs only when that bit is set in the pass's flags; a zero mask always runs. Its sub-collectors
 * run after it, each gated by its own mask.
 */
public abstract class Collector {
    /**
     * Example: with a mask of 0b100 and flags of ~0b100, the collector is off; with flags of -1,
     * it is on.
     */
    private final long optionMask;
    private final List<Collector> subCollectors = new ArrayList<>();
    /**
     * Holds only the current pass's failures, for this collector and its sub-collectors.
     */
    private String crashLog = "";

    public enum CollectorType {
        COLLECTOR_TYPE_APP_INSTALLATION, COLLECTOR_TYPE_CONNECTIONS, COLLECTOR_TYPE_COOKIE, COLLECTOR_TYPE_DEVICE,
        COLLECTOR_TYPE_DEVICEINFO, COLLECTOR_TYPE_DEVICE_ENCRYPT_AND_STATUS, COLLECTOR_TYPE_DEVICE_NAME,
        COLLECTOR_TYPE_DEVICE_STATE, COLLECTOR_TYPE_DISPLAY, COLLECTOR_TYPE_FONT, COLLECTOR_TYPE_LOCALE_INFO,
        COLLECTOR_TYPE_LOCATION, COLLECTOR_TYPE_PHONE_CALL, COLLECTOR_TYPE_PLUGIN_DETECTION, COLLECTOR_TYPE_PUSH_TOKEN,
        COLLECTOR_TYPE_ROOT_DETECTION, COLLECTOR_TYPE_SUBSCRIBER, COLLECTOR_TYPE_TIMEZONE_INFO
    }

    protected Collector(long optionMask) {
        this.optionMask = optionMask;
    }

    /** The two flags some collectors are built with are not read by this engine. */
    protected Collector(long optionMask, boolean unusedA, boolean unusedB) {
        this(optionMask);
    }

    public abstract void collect(SensorData sensorData, Map<String, String> collectedData) throws InterruptedException;

    public abstract void putReport(Map<String, String> report);

    /** Nothing reads the type; the collectors that name one return it here. */
    public CollectorType getCollectorType() {
        return null;
    }

    private boolean isEnabled(long flags) {
        return optionMask == 0 || (flags & optionMask) != 0;
    }

    /**
     * Runs collect when the flags allow it. A collector that fails leaves its error in the crash
     * log instead of ending the pass.
     */
    public void collectData(long flags, SensorData sensorData, boolean unusedA, boolean unusedB) throws InterruptedException {
        // Cleared first, so errors from an earlier pass never carry over.
        crashLog = "";
        if (isEnabled(flags)) {
            try {
                // The map passed here is always null, so implementations keep their results in
                // fields and emit them in putReport.
                collect(sensorData, null);
            } catch (RuntimeException e) {
                // Example entry: "BluetoothCollector: java.lang.NullPointerException;".
                // InterruptedException is not caught here and ends the whole pass.
                crashLog = getClass().getSimpleName() + ": " + e + ";";
            }
            // Sub-collectors still run when the parent's collect failed, but not when the parent
            // is disabled.
            for (Collector sub : subCollectors) {
                sub.collectData(flags, sensorData, unusedA, unusedB);
                // The child's log has already been rebuilt by its own collectData, so it is
                // appended once and never repeated.
                crashLog += sub.getCrashLog();
            }
        }
    }

    public void fillMap(long flags, Map<String, String> report, boolean unusedCanPersist) {
        if (isEnabled(flags)) {
            // The parent writes first, so a sub-collector that reports the same key overwrites it.
            putReport(report);
            for (Collector sub : subCollectors) {
                sub.fillMap(flags, report, unusedCanPersist);
            }
        }
    }

    public String getCrashLog() {
        return crashLog;
    }

    public void addSubCollector(Collector collector) {
        subCollectors.add(collector);
    }
}
