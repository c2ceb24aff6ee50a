/*
 * Records whether the device audio is in a call. collect reads the AudioManager mode through the
 * context helper and stores 1 for call or communication modes, or 0 otherwise. putReport later
 * writes that number under the in-call status key, so collect must run first for a current value.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.media.AudioManager;

import java.util.Map;

public class PhoneCallCollector extends Collector {
    public int callState;

    @Override
    public void putReport(Map<String, String> collectedData) {
        if (collectedData == null) {
            return;
        }
        collectedData.put(MetricKey.IN_CALL_STATUS.getKey(), String.valueOf(callState));
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) throws InterruptedException {
        if (sensorData.getContextHelper() == null) {
            return;
        }

        // Reset before the service lookup so that a missing audio service reports 0 rather than a
        // value left from an earlier run.
        callState = 0;

        Object service = sensorData.getContextHelper().context.getSystemService(Context.AUDIO_SERVICE);
        if (!(service instanceof AudioManager)) {
            return;
        }

        AudioManager audioManager = (AudioManager) service;

        int audioMode = audioManager.getMode();

        // MODE_IN_COMMUNICATION covers audio or video chat and VoIP sessions, which count as calls
        // here just like telephony.
        if (audioMode == AudioManager.MODE_IN_CALL || audioMode == AudioManager.MODE_IN_COMMUNICATION) {
            callState = 1;
        }
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_PHONE_CALL;
    }

    public PhoneCallCollector(long optionMask) {
        super(optionMask);
    }
}
