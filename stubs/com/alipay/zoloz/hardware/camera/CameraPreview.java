package com.alipay.zoloz.hardware.camera;

import java.nio.ByteBuffer;

/**
 * Compile-only declaration of the eKYC vendor SDK's camera preview frame, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraPreview {
    public int viewRotation;

    public CameraPreview(int width, int height, int format, int rotation, boolean mirror) {
    }

    public CameraPreview(ByteBuffer colorData, int width, int height, int format, ByteBuffer extraData, int a, int b,
            int c, int d) {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public int getFormat() {
        return 0;
    }

    public int getRotation() {
        return 0;
    }
}
