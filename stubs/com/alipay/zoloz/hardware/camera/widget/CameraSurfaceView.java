package com.alipay.zoloz.hardware.camera.widget;

import android.content.Context;
import android.view.View;

/**
 * Compile-only declaration of the eKYC vendor SDK's camera preview view, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraSurfaceView extends View {
    public CameraSurfaceView(Context context) {
        super(context);
    }

    public static void release() {
    }
}
