package com.alipay.zoloz.toyger.algorithm;

import com.alipay.zoloz.toyger.face.ToygerFaceAttr;

/**
 * Stand-in for the eKYC vendor's face algorithm (a native library that the source lacks): it judges a frame from
 * its own pixels. In the centre of the frame (the middle half each way) it measures the luma's mean (brightness)
 * and standard deviation (contrast): a face is there when the contrast is at least 12, as a face's eyes, brows
 * and mouth against its skin give, and a plain picture never does. The face's place is the centre of the pixels
 * of the whole frame that are darker than that mean by more than the deviation. The quality is the contrast,
 * less as the brightness strays from mid-grey.
 */
public final class FaceAlgorithm {
    static final float MIN_CONTRAST = 12f;

    /** Judges an NV21 frame (its luma plane comes first). */
    public static ToygerFaceAttr detect(byte[] nv21, int width, int height) {
        ToygerFaceAttr attr = new ToygerFaceAttr();
        long sum = 0;
        long squares = 0;
        int count = 0;
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                int luma = nv21[y * width + x] & 0xff;
                sum += luma;
                squares += luma * luma;
                count++;
            }
        }
        if (count == 0) {
            return attr;
        }
        attr.brightness = (float) sum / count;
        attr.contrast = (float) Math.sqrt(Math.max(0, (double) squares / count - attr.brightness * attr.brightness));
        float dark = attr.brightness - attr.contrast;
        long features = 0;
        long sumX = 0;
        long sumY = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((nv21[y * width + x] & 0xff) < dark) {
                    features++;
                    sumX += x;
                    sumY += y;
                }
            }
        }
        attr.hasFace = attr.contrast >= MIN_CONTRAST && features > 0;
        if (attr.hasFace) {
            attr.faceX = (float) sumX / features / width;
            attr.faceY = (float) sumY / features / height;
            attr.quality = attr.contrast * (1 - Math.abs(attr.brightness - 128) / 128);
        }
        return attr;
    }
}
