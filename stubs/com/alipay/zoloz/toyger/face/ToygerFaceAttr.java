package com.alipay.zoloz.toyger.face;

/**
 * Replacement for the eKYC vendor SDK's face attributes (absent from this source): what the face algorithm
 * finds in one frame. brightness and contrast are the mean and the standard deviation of the luma in the
 * frame's centre, quality rates the frame for the upload, and faceX and faceY place the face's features (its
 * darker details) in the frame, from 0 to 1.
 */
public class ToygerFaceAttr {
    public boolean hasFace;
    public float brightness;
    public float contrast;
    public float quality;
    public float faceX;
    public float faceY;
}
