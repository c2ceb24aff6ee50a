package com.alipay.zoloz.toyger.resource;

import android.graphics.drawable.Drawable;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture drawables, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class FaceDrawables {
    public static Drawable maskBackground() {
        return null;
    }

    public static Drawable backButtonBackground() {
        return null;
    }
}
