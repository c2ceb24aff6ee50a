package com.alipay.mobile.security.bio.sensor;

import android.hardware.SensorManager;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework device pose sensor worker,
 * absent from this source: only the members that the eKYC files use, with empty bodies; no present
 * code runs it.
 */
public class DevicePoseCollectWorker extends ExtInfoSensorBaseCollectWorker {
    public DevicePoseCollectWorker(SensorManager sensorManager, SensorCollectors.SensorType sensorType, int capacity) {
        super(sensorManager, sensorType, capacity);
    }
}
