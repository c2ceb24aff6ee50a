package com.alipay.mobile.security.bio.sensor;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Replacement for the eKYC vendor SDK's bio framework rotation rate worker (absent from this source): keeps the
 * gyroscope's rates around x, y and z in degrees a second.
 */
public class RotationRateCollectWorker extends ExtInfoSensorBaseCollectWorker {
    public RotationRateCollectWorker(SensorManager sensorManager, SensorCollectors.SensorType sensorType, int capacity) {
        super(sensorManager, sensorType, capacity);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        currentSensorValue = Math.toDegrees(event.values[0]) + "," + Math.toDegrees(event.values[1]) + "," + Math.toDegrees(event.values[2]);
        if (getTimestampListener() != null) {
            getTimestampListener().onTimestampSensorChanged();
        }
    }
}
