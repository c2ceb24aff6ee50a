package com.alipay.zoloz.zface.beans;

/**
 * Replacement for the eKYC vendor SDK's preview data (absent from this source): one camera frame (NV21) with its
 * size, as the presenter hands it to the screen.
 */
public class PreviewData {
    public final byte[] frame;
    public final int width;
    public final int height;

    public PreviewData(byte[] frame, int width, int height) {
        this.frame = frame;
        this.width = width;
        this.height = height;
    }
}
