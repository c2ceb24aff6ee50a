package com.alipay.mobile.security.bio.sensor;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework sensor types, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public final class SensorCollectors {
    public enum SensorType {
        DEVICEPOSE, GYROSCOPE;

        public int getMutiSensorName() {
            return 0;
        }

        public String getSensorName() {
            return null;
        }

        public SensorType[] getTypes() {
            return null;
        }

        public int getmSensorType() {
            return 0;
        }
    }
}
