package com.alipay.zoloz.hardware.camera.render;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

/**
 * The eKYC vendor SDK's GL preview renderer (absent from this source). The face screen sets epsilon, which nothing
 * reads. The GL drawing members are compile-only, doing nothing: no job runs PreviewRenderer, and the stand-in
 * cameras draw on no surface.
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
