package com.alipay.mobile.security.bio.sensor;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework sensor timestamp listener,
 * absent from this source: only the members that the eKYC files use, with empty bodies; no present
 * code runs it.
 */
public interface TimestampListener {
    void onTimestampSensorChanged();
}
