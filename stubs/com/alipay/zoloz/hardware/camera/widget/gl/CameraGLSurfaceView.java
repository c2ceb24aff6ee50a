package com.alipay.zoloz.hardware.camera.widget.gl;

import android.content.Context;
import android.view.View;

/**
 * Compile-only declaration of the eKYC vendor SDK's GL camera preview view, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraGLSurfaceView extends View {
    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public void setCornerSize(int size) {
    }
}
