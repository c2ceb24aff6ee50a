/*
 * collect asks the system WifiManager for the current connection info and keeps its SSID and BSSID
 * in fields, and putReport writes them under their metric keys. Before collect has run, both
 * values are null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Map;

/** The SSID and BSSID of the Wi-Fi network the device is on. */
public class WifiCollector extends Collector {
    private String ssid;
    private String bssid;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.WIFI_SSID.getKey(), ssid);
        report.put(MetricKey.WIFI_BSSID.getKey(), bssid);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        // The service is taken from the application context, so the WifiManager holds on to no
        // activity.
        Object service = sensorData.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // If the service is not a WifiManager, or it has no connection info, both ssid and bssid
        // are set to null rather than throwing.
        WifiInfo info = service instanceof WifiManager ? ((WifiManager) service).getConnectionInfo() : null;
        ssid = info == null ? null : info.getSSID();
        bssid = info == null ? null : info.getBSSID();
    }

    public WifiCollector(long optionMask, boolean unusedA, boolean unusedB) {
        super(optionMask, unusedA, unusedB);
    }
}
