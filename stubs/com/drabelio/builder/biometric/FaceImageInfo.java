package com.drabelio.builder.biometric;

import com.drabelio.builder.image.ImageData;

/**
 * Replacement for the eKYC vendor SDK's face image of DG2 (absent from this source).
 */
public class FaceImageInfo extends ImageData {
    public FaceImageInfo(org.jmrtd.lds.iso19794.FaceImageInfo image) {
        super(image);
    }
}
