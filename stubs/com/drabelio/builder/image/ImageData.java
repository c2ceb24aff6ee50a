package com.drabelio.builder.image;

import java.io.InputStream;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip image, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ImageData {
    public String mimeType;

    public InputStream getImageInputStream() {
        return null;
    }
}
