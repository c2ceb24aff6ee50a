package com.alipay.zoloz.zface.device;

import java.util.AbstractMap;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture helpers, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class ZFaceUtils {
    public static int parseColor(String color, int defaultColor) {
        return 0;
    }

    public static AbstractMap toMap(Object value) {
        return null;
    }
}
