package com.alipay.zoloz.hardware.camera.render;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

/**
 * Compile-only declaration of the eKYC vendor SDK's GL preview renderer, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraConfig {
    public static float epsilon;

    public Rect updatePreview(int texId, SurfaceTexture surface, int width, int height, int viewWidth, int viewHeight,
            int winWidth, float winRatio, float previewRatio) {
        return null;
    }

    public void drawFrame(boolean frontCamera) {
    }

    public void finishFrame() {
    }
}
