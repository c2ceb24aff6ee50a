package com.alipay.mobile.security.bio.sensor;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Replacement for the eKYC vendor SDK's bio framework device pose worker (absent from this source): keeps the
 * device's orientation from its rotation vector as "alpha,beta,gamma" in degrees (azimuth, pitch, roll).
 */
public class DevicePoseCollectWorker extends ExtInfoSensorBaseCollectWorker {
    public DevicePoseCollectWorker(SensorManager sensorManager, SensorCollectors.SensorType sensorType, int capacity) {
        super(sensorManager, sensorType, capacity);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] angles = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, angles);
        currentSensorValue = Math.toDegrees(angles[0]) + "," + Math.toDegrees(angles[1]) + "," + Math.toDegrees(angles[2]);
        if (getTimestampListener() != null) {
            getTimestampListener().onTimestampSensorChanged();
        }
    }
}
