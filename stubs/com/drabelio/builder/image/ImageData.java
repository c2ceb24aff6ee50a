package com.drabelio.builder.image;

import org.jmrtd.lds.ImageInfo;

import java.io.InputStream;

/**
 * Replacement for the eKYC vendor SDK's chip image (absent from this source): a JMRTD image with
 * its MIME type.
 */
public class ImageData {
    public String mimeType;
    private final ImageInfo image;

    public ImageData(ImageInfo image) {
        this.image = image;
        this.mimeType = image.getMimeType();
    }

    public InputStream getImageInputStream() {
        return image.getImageInputStream();
    }
}
