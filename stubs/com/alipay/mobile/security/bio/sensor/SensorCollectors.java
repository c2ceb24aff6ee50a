package com.alipay.mobile.security.bio.sensor;

import android.hardware.Sensor;

/**
 * Replacement for the eKYC vendor SDK's bio framework sensor types (absent from this source): each type's Android
 * sensor, the alias under which its samples are kept (SensorDataCache: the sensor type, or 201 for the device's
 * pose) and its name. No type is made of several sensors.
 */
public final class SensorCollectors {
    public enum SensorType {
        ACCELEROMETER(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ACCELEROMETER, "accelerometer"),
        LINEAR_ACCELERATION(Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_LINEAR_ACCELERATION, "linearAcceleration"),
        GYROSCOPE(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GYROSCOPE, "gyroscope"),
        DEVICEPOSE(Sensor.TYPE_ROTATION_VECTOR, 201, "devicePose");

        private final int sensorType;
        private final int alias;
        private final String name;

        SensorType(int sensorType, int alias, String name) {
            this.sensorType = sensorType;
            this.alias = alias;
            this.name = name;
        }

        public int getMutiSensorName() {
            return alias;
        }

        public String getSensorName() {
            return name;
        }

        public SensorType[] getTypes() {
            return null;
        }

        public int getmSensorType() {
            return sensorType;
        }
    }
}
