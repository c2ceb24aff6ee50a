package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * This class is responsible for collecting device name.
 * <p>
 * Collected metric: {@link MetricKey#DEVICE_NAME}
 */
public class DeviceNameCollector extends Collector {
    private String deviceName;

    @Override
    public void putReport(Map<String, String> collectedData) {
        if (collectedData == null) {
            return;
        }
        // deviceName stays null until collect runs with a context helper, so null can be put here.
        collectedData.put(MetricKey.DEVICE_NAME.getKey(), deviceName);
    }

    @Override
    public void collect(final SensorData sensorData, Map<String, String> collectedData) {
        if (sensorData.getContextHelper() == null) {
            return;
        }
        deviceName = DeviceInfo.getDeviceName(sensorData.getContextHelper());
        // A missing name becomes "", so putReport puts an empty string rather than null.
        if (deviceName == null) {
            deviceName = "";
        }
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE_NAME;
    }

    public DeviceNameCollector(long optionMask) {
        super(optionMask);
    }
}
