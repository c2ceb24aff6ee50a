package com.alipay.zoloz.toyger.face;

/**
 * Compile-only declaration of the eKYC vendor SDK's liveness action, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class LivenessAction {
    public static String ACTION_HEAD;

    public String name;
    public int index;
    public String tag;

    public int getOrientation() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public String getName() {
        return null;
    }
}
