/*
 * Computes a "1"/"0" emulator flag in collect and writes it under the EMULATOR key in putReport.
 * Call collect first, or the report gets null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;

import java.util.Map;

/** Whether the build looks like an emulator's ("1") by its fingerprint, hardware or product. */
public class EmulatorCollector extends Collector {
    private String emulator;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.EMULATOR.getKey(), emulator);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        // String.valueOf turns a null Build field into "null", so no check throws. HARDWARE must
        // equal one of the two names exactly, while PRODUCT only has to contain sdk or emulator.
        boolean likely = String.valueOf(Build.FINGERPRINT).startsWith("generic")
                || String.valueOf(Build.HARDWARE).matches("goldfish|ranchu")
                || String.valueOf(Build.PRODUCT).matches(".*(sdk|emulator).*");
        emulator = likely ? "1" : "0";
    }

    public EmulatorCollector(long optionMask, boolean unusedA, boolean unusedB) {
        super(optionMask, unusedA, unusedB);
    }
}
