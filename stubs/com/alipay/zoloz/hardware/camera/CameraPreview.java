package com.alipay.zoloz.hardware.camera;

import java.nio.ByteBuffer;

/**
 * Replacement for the eKYC vendor SDK's camera preview frame (absent from this source): a controller's preview
 * parameters (size, image format, rotation) or one frame of colour data with its size and format. Format 0 is
 * NV21, 12 bits a pixel.
 */
public class CameraPreview {
    public int viewRotation;
    private int width;
    private int height;
    private final int format;
    private final int rotation;
    private ByteBuffer colorData;

    public CameraPreview(int width, int height, int format, int rotation, boolean mirror) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
        this.viewRotation = rotation;
    }

    public CameraPreview(ByteBuffer colorData, int width, int height, int format, ByteBuffer depthData, int depthWidth,
            int depthHeight, int previewWidth, int previewHeight) {
        this(width, height, format, 0, false);
        this.colorData = colorData;
    }

    public ByteBuffer getColorData() {
        return colorData;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public int getRotation() {
        return rotation;
    }
}
