package com.alipay.zoloz.hardware.camera.widget;

import android.content.Context;
import android.view.View;

/**
 * Compile-only declaration of the eKYC vendor SDK's camera preview view that asks for the camera
 * permission, absent from this source: only the members that the eKYC files use, and they do
 * nothing; no present code runs it.
 */
public class PermissionCameraSurfaceView extends View {
    public PermissionCameraSurfaceView(Context context) {
        super(context);
    }

    public void release() {
    }
}
