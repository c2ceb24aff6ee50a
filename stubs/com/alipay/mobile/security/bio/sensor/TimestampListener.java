package com.alipay.mobile.security.bio.sensor;

/**
 * The eKYC vendor SDK's bio framework sensor timestamp listener (absent from this source): hears each reading of
 * the sensor worker that times the samples.
 */
public interface TimestampListener {
    void onTimestampSensorChanged();
}
