package com.drabelio.builder.biometric;

import com.drabelio.builder.image.ImageData;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip face image, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class FaceImageInfo extends ImageData {
}
