/*
 * collect reduces Build.TAGS to "1" or "0", and putReport writes it under ROOT_TEST_KEYS. Before
 * collect runs, the report value is null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;

import java.util.Map;

/** Whether the system was built with test keys ("1"), as custom and rooted builds are; the su paths are RootDetectionCollector's. */
public class RootDetectCollector extends Collector {
    private String testKeys;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.ROOT_TEST_KEYS.getKey(), testKeys);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        // A null TAGS counts as no test keys and gives "0"; any tag string containing test-keys
        // gives "1".
        testKeys = Build.TAGS != null && Build.TAGS.contains("test-keys") ? "1" : "0";
    }

    public RootDetectCollector(long optionMask, boolean unusedA, boolean unusedB) {
        super(optionMask, unusedA, unusedB);
    }
}
