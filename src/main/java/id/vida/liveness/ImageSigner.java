package id.vida.liveness;

import android.content.Context;

import liveness.Loader;

public final class ImageSigner {

    public int imageHeight;
    public int imageWidth;

    static {
        System.loadLibrary("liveness");
        Loader.l(766825805);
    }


    /**
     * Create Image signer for face image
     *
     * @param width  width of the face image
     * @param height height of the face image
     */
    public ImageSigner(int width, int height) {
        // Arguments come width then height, while the fields are declared height first.
        Object[] os = $liveness$B621a51bb(width, height);
        // imageWidth and imageHeight are set only by this native pair, so both read 0 until it
        // returns.
        $liveness$E621a51bb(this, os);
    }

    private static native Object[] $liveness$B621a51bb(int width, int height);

    private static native void $liveness$E621a51bb(Object target, Object values);

    /**
     * Sign the face image
     *
     * @param context {@link android.content.Context}
     * @param image   image bytes
     * @return signed value
     * @throws VIDAException in case exception occurred
     */
    public final native String signImage(final Context context, final byte[] image) throws VIDAException;
}
