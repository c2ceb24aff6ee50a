/*
 * Reads the VM version and CPU architecture from system properties and the SDK version from
 * ProfilingPrefs when collect runs, and keeps them in fields. putReport then copies those fields
 * into the report map. If collect has not run first, the three keys are written with null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/** The runtime's system properties (VM version, CPU architecture) and the SDK version stored in the prefs. */
public class SystemPropsCollector extends Collector {
    private final ProfilingPrefs profilingPrefs;
    private String vmVersion;
    private String osArch;
    private String sdkVersion;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.VM_VERSION.getKey(), vmVersion);
        report.put(MetricKey.OS_ARCH.getKey(), osArch);
        report.put(MetricKey.SDK_VERSION.getKey(), sdkVersion);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        // System.getProperty returns null for an unset property, and that null reaches the report
        // unchanged.
        vmVersion = System.getProperty("java.vm.version");
        osArch = System.getProperty("os.arch");
        sdkVersion = profilingPrefs.getStringOption(ProfilingPrefs.SDK_VERSION_KEY);
    }

    /**
     * The two booleans go to Collector unchanged and are not otherwise used here.
     */
    public SystemPropsCollector(long optionMask, boolean unusedA, boolean unusedB, ProfilingPrefs profilingPrefs) {
        super(optionMask, unusedA, unusedB);
        this.profilingPrefs = profilingPrefs;
    }
}
