package com.alipay.zoloz.hardware.camera2;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's NDK camera demotion record, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class DegradeHelper {
    public static void recordDemotion(Context context) {
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
