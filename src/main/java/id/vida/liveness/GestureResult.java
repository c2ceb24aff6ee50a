/*
 * Pairs a Gestures value with a CroppedFaceImage. Construction and both getters run in the
 * liveness native library.
 */
package id.vida.liveness;

import id.vida.liveness.constants.Gestures;

import liveness.Loader;

public final class GestureResult {


    public Gestures gestures;
    public CroppedFaceImage imageDetails;

    static {
        System.loadLibrary("liveness");
        Loader.l(-957869618);
    }

    public GestureResult(Gestures gestures, CroppedFaceImage imageDetails) {
        // Fields are assigned by native code
        Object[] os = $liveness$Ba5a7e265(gestures, imageDetails);
        $liveness$Ea5a7e265(this, os);
    }

    private static native Object[] $liveness$Ba5a7e265(Gestures gestures, CroppedFaceImage imageDetails);

    private static native void $liveness$Ea5a7e265(Object target, Object values);


    public final native Gestures getGestures();

    public final native CroppedFaceImage getImageDetails();
}
