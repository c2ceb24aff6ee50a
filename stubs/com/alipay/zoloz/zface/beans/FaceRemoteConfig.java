package com.alipay.zoloz.zface.beans;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture remote config, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class FaceRemoteConfig {
    public abstract Coll getColl();

    public abstract FaceTips getFaceTips();

    public abstract static class Coll {
        public abstract int getTime();

        public abstract int getLift_phone_start_time();

        public abstract int getQuit_button_start_time();
    }

    public static class FaceTips {
        public String sceneText;
    }
}
