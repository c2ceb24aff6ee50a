package com.alipay.zoloz.hardware.camera2;

import android.content.Context;

/**
 * Replacement for the eKYC vendor SDK's NDK camera demotion record (absent from this source): once the NDK
 * camera has been demoted to Camera1 on this device, it is no longer used (kept in the preferences "zface_camera").
 */
public final class DegradeHelper {
    private static final String PREFS = "zface_camera";
    private static final String DEMOTED = "ndk_demoted";

    public static void recordDemotion(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(DEMOTED, true).apply();
        }
    }

    public static boolean isSupported(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(DEMOTED, false);
    }
}
