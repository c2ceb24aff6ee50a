/*
 * Reports debugger and USB-debugging state; collect reads both values into fields and putReport
 * writes them, or null if no collect has run yet.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Debug;
import android.provider.Settings;

import java.util.Map;

/** Whether a debugger is attached ("1"/"0") and whether USB debugging is on (the setting's value). */
public class DebugInfoCollector extends Collector {
    private String debuggerConnected;
    private String adbEnabled;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.DEBUGGER_CONNECTED.getKey(), debuggerConnected);
        report.put(MetricKey.ADB_ENABLED.getKey(), adbEnabled);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        debuggerConnected = Debug.isDebuggerConnected() ? "1" : "0";
        // Null when the setting is absent; otherwise the raw setting text, usually "1" or "0".
        adbEnabled = Settings.Global.getString(sensorData.getContext().getContentResolver(), Settings.Global.ADB_ENABLED);
    }

    public DebugInfoCollector(long optionMask) {
        super(optionMask);
    }
}
