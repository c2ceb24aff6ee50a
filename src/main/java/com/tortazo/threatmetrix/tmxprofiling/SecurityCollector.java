/*
 * collect asks the keyguard service, and putReport writes the result under DEVICE_SECURE.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.Map;

/** Whether the device is secured with a PIN, pattern or password ("1"/"0"). */
public class SecurityCollector extends Collector {
    private String deviceSecure;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.DEVICE_SECURE.getKey(), deviceSecure);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        Object service = sensorData.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing or unexpected keyguard service leaves deviceSecure null rather than "0", so
        // the report keeps an unknown state apart from an unsecured device.
        deviceSecure = service instanceof KeyguardManager ? ((KeyguardManager) service).isDeviceSecure() ? "1" : "0" : null;
    }

    public SecurityCollector(long optionMask, boolean unusedA, boolean unusedB) {
        super(optionMask, unusedA, unusedB);
    }
}
