package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * Plugin Collector, used for collecting plugin information from the collection context.
 *
 */
public class PluginCollector extends Collector {

    public boolean hasPluginData;
    public String pluginData;


    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedInfo) throws InterruptedException {
        if(sensorData.getPluginInfo() == null)
        {
            return;
        }

        pluginData = DeviceInfo.formatPluginInfo(sensorData.getPluginInfo());
        hasPluginData = true;
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_PLUGIN_DETECTION;
    }

    @Override
    public void putReport(Map<String, String> result) {
        if(result == null)
        {
            return;
        }

        // Without a successful collect since the last report, the default marker is written.
        String values = hasPluginData ? pluginData : DefaultValues.NO_PLUGIN_DATA;
        result.put(MetricKey.PLUGIN_PATH_STR.getKey(), values);

        // Clearing the flag reports each collected value once; a later call without a new collect
        // writes the default. A null map returns earlier and keeps the data.
        hasPluginData = false;
    }

    public PluginCollector(long optionMask, boolean unusedA, boolean unusedB)
    {
        super(optionMask, unusedA, unusedB);
        hasPluginData = false;
    }
}
