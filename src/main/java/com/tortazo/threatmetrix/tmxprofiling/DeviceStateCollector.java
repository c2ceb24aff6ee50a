/*
 * Gathers battery status, boot time, free and total storage, and a device-state string that
 * DeviceInfo derives from the free space and boot time, then writes them as report entries.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * Collect the boot time and device state info.
 */
public class DeviceStateCollector extends Collector {
    private String deviceState;
    private String batteryStatus;
    private long bootTime;
    private long freeSpace;
    private long totalSpace;

    @Override
    public void putReport(Map<String, String> report) {
        if (report == null) {
            return;
        }

        report.put(MetricKey.DEVICE_STATE.getKey(), StringUtils.describe(deviceState));
        // A zero boot time or zero storage count is written as an empty string, where
        // AppInstallCollector writes null.
        report.put(MetricKey.DEVICE_BOOT_TIME.getKey(), bootTime == 0L ? "" : String.valueOf(bootTime));
        report.put(MetricKey.DEVICE_FREE_SPACE.getKey(), freeSpace == 0L ? "" : String.valueOf(freeSpace));
        report.put(MetricKey.DEVICE_TOTAL_SPACE.getKey(), totalSpace == 0L ? "" : String.valueOf(totalSpace));
        report.put(MetricKey.DEVICE_BATTERY_STATUS.getKey(), batteryStatus);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> report) throws InterruptedException {
        // Without a context nothing is refreshed, including the boot time and storage figures,
        // whose reads take no context.
        if (sensorData.getContext() == null) {
            return;
        }

        // The battery text is passed through StringUtils.normalize before it is stored.
        batteryStatus = StringUtils.normalize(DeviceInfo.getBatteryInfo(sensorData.getContext()));

        bootTime = DeviceInfo.getBootTime();
        freeSpace = DeviceInfo.getFreeSpace();
        totalSpace = DeviceInfo.getTotalSpace();
        // This depends on freeSpace and bootTime, so it must come after both of those reads.
        deviceState = DeviceInfo.getDeviceState(freeSpace, bootTime);
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE_STATE;
    }

    public DeviceStateCollector(long mask) {
        super(mask);
    }
}
