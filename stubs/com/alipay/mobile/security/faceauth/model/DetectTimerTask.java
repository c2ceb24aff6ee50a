package com.alipay.mobile.security.faceauth.model;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture detection timer, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public abstract class DetectTimerTask {
    public interface TimerListener {
        void countdown(int countdown);
    }

    public abstract boolean isTimeOut();
}
