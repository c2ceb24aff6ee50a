/*
 * Reads a description of the device's network connections from the shared ConnectionInfoProvider
 * and reports it under CONNECTIONS_INFO, cut to 1024 characters.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * Captures network connections info.
 */
public class ConnectionsCollector extends Collector {
     private static final String TAG = DebugLog.tagFor(ConnectionsCollector.class);
    /**
     * Connections info reported under CONNECTIONS_INFO.
     */
    public String connectionsInfo;

    @Override
    public void putReport(final Map<String, String> report) {
        if(report == null){
            return;
        }

        // A null connectionsInfo is passed to truncate as it is, and only the reported copy is
        // shortened.
        report.put(MetricKey.CONNECTIONS_INFO.getKey(), StringUtils.truncate(connectionsInfo, 1024));
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> report) throws InterruptedException {
        // Without a context the previous value, which may be null, stays in place and is what
        // putReport sends.
        if (sensorData.getContext() == null) {
            return;
        }

        connectionsInfo = ConnectionInfoProvider.getInstance().getConnectionsInfo(sensorData.getContext());
        // The log line holds the full text, so it can be longer than the 1024 characters that are
        // reported.
        DebugLog.ReleaseLogger.logInfoMessage(TAG, (connectionsInfo == null) ? "No connections info" : "Get connections info" + connectionsInfo);
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_CONNECTIONS;
    }

    public ConnectionsCollector(final long mask) {
        super(mask);
    }
}
