/*
 * Bundles a gesture record with a cropped face image; the constructor passes both arguments to a
 * native static routine, then hands that routine's returned array and the new object to a second
 * native routine.
 */
package id.vida.liveness;

import liveness.Loader;

public final class CaptureResult
{
    public GestureData gestures;
    public CroppedFaceImage activeImageDetails;

    static {
        System.loadLibrary("liveness");
        Loader.l(-476848963);
    }

    public CaptureResult(GestureData data, CroppedFaceImage face) {
        Object[] os = $liveness$B31c22004(data, face);
        $liveness$E31c22004(this, os);
    }

    private static native Object[] $liveness$B31c22004(GestureData data, CroppedFaceImage face);

    private static native void $liveness$E31c22004(Object instance, Object values);

    public final native GestureData getGestures();
    public final native CroppedFaceImage getActiveImageDetails();
}
