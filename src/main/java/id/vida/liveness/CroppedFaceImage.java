/*
 * Holds a face bitmap with an optional crop rectangle. Both constructors pass their arguments to a
 * native builder, then pass its array to a native applier for this instance, and both getters are
 * native too.
 */
package id.vida.liveness;

import android.graphics.Bitmap;
import android.graphics.Rect;

import liveness.Loader;

public final class CroppedFaceImage {

    public Bitmap bitmap;
    public Rect coordinates;

    static {
        System.loadLibrary("liveness");
        Loader.l(1946648778);
    }

    public CroppedFaceImage(Bitmap bitmap, Rect coordinates) {
        Object[] os = $liveness$B94ad3667(bitmap, coordinates);
        $liveness$E94ad3667(this, os);
    }

    /**
     * This form takes no rectangle, so coordinates can come only from what the native builder
     * returns for the bitmap.
     */
    public CroppedFaceImage(Bitmap bitmap) {
        Object[] os = $liveness$Bef8b998e(bitmap);
        $liveness$Eef8b998e(this, os);
    }

    private static native Object[] $liveness$B94ad3667(Bitmap bitmap, Rect coordinates);

    private static native Object[] $liveness$Bef8b998e(Bitmap bitmap);

    private static native void $liveness$E94ad3667(Object target, Object values);

    private static native void $liveness$Eef8b998e(Object target, Object values);


    public final native Bitmap getImage();
    public final native Rect getCoordinates();
}
