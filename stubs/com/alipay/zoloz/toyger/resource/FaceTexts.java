package com.alipay.zoloz.toyger.resource;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture texts, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class FaceTexts {
    public static CharSequence actionSuccessTip() {
        return null;
    }

    public static CharSequence liftPhoneTip() {
        return null;
    }

    public static CharSequence defaultSceneText() {
        return null;
    }

    public static CharSequence processingTip() {
        return null;
    }
}
