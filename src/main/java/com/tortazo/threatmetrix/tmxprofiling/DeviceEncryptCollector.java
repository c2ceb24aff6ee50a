/*
 * Reports the device encryption status and the developer-enabled setting. The encryption status
 * starts at 0 and is always written as its decimal string, while the developer setting is reduced
 * to "true" or "false", or stays null when DeviceInfo gives nothing.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * Collect the device encryption status and the developer-enabled status.
 */
public class DeviceEncryptCollector extends Collector {
    private int encryptionStatus = 0;
    private String encryptEnabledStatus;

    @Override
    public void putReport(Map<String, String> report) {
        if (report == null) {
            return;
        }

        report.put(MetricKey.DEVICE_ENCRYPTION_STATUS.getKey(), String.valueOf(encryptionStatus));
        report.put(MetricKey.DEVICE_DEV_ENABLED_STATUS.getKey(), encryptEnabledStatus);
    }

    @Override
    public void collect(final SensorData sensorData, Map<String, String> report) throws InterruptedException {
        if (sensorData.getContext() == null) {
            return;
        }

        encryptionStatus = DeviceInfo.getEncryptStatus(sensorData.getContext());
        encryptEnabledStatus = DeviceInfo.getDevEnabledStatus(sensorData.getContext());
        // Only the exact string "1" gives "true"; any other text, such as "0" or " 1", gives
        // "false", and a null value is stored under the key as null.
        if (encryptEnabledStatus != null) {
            encryptEnabledStatus = String.valueOf(encryptEnabledStatus.compareTo("1") == 0);
        }
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE_ENCRYPT_AND_STATUS;
    }

    /**
     * The two boolean flags go to Collector unchanged.
     */
    public DeviceEncryptCollector(long mask, boolean unusedA, boolean unusedB) {
        super(mask, unusedA, unusedB);
    }
}
