/*
 * collect reads the automatic time and automatic time zone settings into fields, and putReport
 * later writes them under their metric keys. Before collect has run, both keys are written with
 * null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.provider.Settings;

import java.util.Map;

/** Whether the device takes its time and its time zone from the network ("1") or has them set by hand ("0"). */
public class TimeZoneCollector extends Collector {
    private String autoTime;
    private String autoTimeZone;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.AUTO_TIME.getKey(), autoTime);
        report.put(MetricKey.AUTO_TIME_ZONE.getKey(), autoTimeZone);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        // Settings.Global.getString returns the stored text, or null when the setting is absent,
        // so the report can hold null instead of "0" or "1".
        autoTime = Settings.Global.getString(sensorData.getContext().getContentResolver(), Settings.Global.AUTO_TIME);
        autoTimeZone = Settings.Global.getString(sensorData.getContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
    }

    public TimeZoneCollector(long optionMask) {
        super(optionMask);
    }
}
