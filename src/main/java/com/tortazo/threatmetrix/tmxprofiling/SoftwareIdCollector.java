/*
 * Encodes a software ID from the injected IdProvider and reports it under the device software ID
 * key. collect computes it only while it is still null, so later calls reuse the first result.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Collects the Software ID.
 */
public class SoftwareIdCollector extends Collector {
    @Nullable
    private volatile IdProvider idProvider;
    private String softwareId;

    @Override
    public void putReport(Map<String, String> event) {
        if (event == null) {
            return;
        }
        // Nothing is written if collect never ran or the encoding came out empty.
        if (!StringUtils.isEmpty(softwareId)) {
            event.put(MetricKey.DEVICE_SOFTWARE_ID.getKey(), softwareId);
        }
    }

    @Override
    public void collect(final SensorData sensorData, Map<String, String> event) throws InterruptedException {
        if (sensorData.getContextHelper() == null) {
            return;
        }

        if (softwareId == null) {
            softwareId = SoftwareIdEncoder.encode(idProvider);
        }
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_COOKIE;
    }

    public SoftwareIdCollector(long optionMask, IdProvider idProvider) {
        super(optionMask);
        this.idProvider = idProvider;
    }
}
