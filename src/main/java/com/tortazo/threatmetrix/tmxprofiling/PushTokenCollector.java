package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

public class PushTokenCollector extends Collector {

    @Override
    public void putReport(Map<String, String> params) {
        if (params == null) return;
        params.put(MetricKey.FIREBASE_PUSH_TOKEN.getKey(), ProfileHelper.getPushToken());
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> params) throws InterruptedException {
        // Only triggers collection in ProfileHelper; putReport reads the token back from it, so
        // sensorData and params go unused.
        ProfileHelper.collectData();
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_PUSH_TOKEN;
    }

    public PushTokenCollector(long optionMask) {
        super(optionMask);

    }
}
