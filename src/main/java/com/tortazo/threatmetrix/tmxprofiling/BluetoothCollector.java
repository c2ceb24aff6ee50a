/*
 * Reports the Bluetooth adapter state. collect reads it into a field and putReport writes that
 * field, so a report made before any collect puts null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.Map;

/** Whether Bluetooth is on ("1"), off ("0"), or missing (nothing reported). */
public class BluetoothCollector extends Collector {
    private String status;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.BLUETOOTH_STATUS.getKey(), status);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        Object service = sensorData.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = service instanceof BluetoothManager ? ((BluetoothManager) service).getAdapter() : null;
        // A device without the Bluetooth service or without an adapter leaves null, and putReport
        // then puts null under the key.
        status = adapter == null ? null : adapter.isEnabled() ? "1" : "0";
    }

    public BluetoothCollector(long optionMask) {
        super(optionMask);
    }
}
