package com.alipay.zoloz.zface.beans;

/**
 * Compile-only declaration of the eKYC vendor SDK's face frame state, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class FrameStateData {
    public int uiDesState;
    public Object attr;
    public TGFaceState tgFaceState;

    public static class TGFaceState {
        public boolean hasFace;
        public float progress;
        public float ballProgress;
        public int iodUi;

        public boolean isGoodState() {
            return false;
        }
    }
}
