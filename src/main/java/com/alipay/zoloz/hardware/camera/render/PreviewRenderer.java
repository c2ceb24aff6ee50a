/*
 * Draws camera preview frames through a CameraConfig processor. processFrame passes the texture
 * and sizes on, returns the preview rectangle and stores the view size. draw then sets the GL
 * viewport to that stored size before drawing and finishing the frame, so processFrame must run
 * first or the viewport is 0 by 0.
 */
package com.alipay.zoloz.hardware.camera.render;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

public class PreviewRenderer {
    private CameraConfig processor;
    private int viewportWidth;
    private int viewportHeight;

    public PreviewRenderer(Context context) {
        processor = new CameraConfig();
    }

    public Rect processFrame(int texId, SurfaceTexture surface, int width, int height, int viewWidth, int viewHeight, int winWidth, float winRatio, float previewRatio) {
        Rect previewRect = processor.updatePreview(texId, surface, width, height, viewWidth, viewHeight, winWidth, winRatio, previewRatio);
        viewportWidth = viewWidth;
        viewportHeight = viewHeight;
        return previewRect;
    }

    public void draw(boolean frontCamera) {
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        processor.drawFrame(frontCamera);
        processor.finishFrame();
    }
}
