/*
 * Reads cell info and a cell id from the telephony manager in collect and writes them into a
 * report map in putReport. The two fields carry the values from one call to the other, so
 * putReport reports whatever the last successful collect found, or empty strings if none has run.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

import javax.annotation.Nullable;

public class SubscriberCellCollector extends Collector {

    private String cellInfo;
    private String cellId;

    public SubscriberCellCollector(long optionMask) {
        super(optionMask);
    }

    @Override
    public void putReport(@Nullable Map<String, String> payload) {
        if (payload == null) {
            return;
        }

        // Null fields become empty strings, so both keys are always written; only the cell info is
        // cut to 2048 characters.
        payload.put(MetricKey.SUBSCRIBER_CELL_INFO.getKey(), cellInfo == null ? "" : StringUtils.truncate(cellInfo, 2048));
        payload.put(MetricKey.SUBSCRIBER_CELL_ID.getKey(), cellId == null ? "" : cellId);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> sampledData) throws InterruptedException {
        // If we don't have a reference to the top level context we can't collect or if no phone, nothing to collect
        if (sensorData.getTelephonyManager() == null) {
            // Returning here keeps any values from an earlier collect.
            return;
        }

        cellInfo = DeviceInfo.getCellInfo(sensorData.getTelephonyManager());
        cellId = DeviceInfo.getCellId(sensorData.getTelephonyManager());

    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_SUBSCRIBER;
    }
}
