/*
 * Reads the device locale once and adds it to a report map under the agent-locale metric key;
 * putReport adds nothing until collect has stored a locale.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * The locale collector type
 */

public class LocaleInfoCollector extends Collector {
    private String locale = null;

    @Override
    public void putReport(Map<String, String> params) {
        if (params == null || locale == null)
            return;

        params.put(MetricKey.AGENT_LOCALE.getKey(), locale);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> params) {
        // A null result from DeviceInfo leaves the field null, so a later collect call tries
        // again.
        if (locale == null)
            locale = DeviceInfo.getLocale();
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_LOCALE_INFO;
    }

    public LocaleInfoCollector(long optionMask) {
        super(optionMask);
    }
}
