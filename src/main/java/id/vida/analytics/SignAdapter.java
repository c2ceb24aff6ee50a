/*
 * Implements the VidaCDKBase sign callback with native methods and keeps the VidaBase callback
 * given to the constructor in a public field. A successful sign delivers a signature string and a
 * byte array together.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class SignAdapter implements VidaCDKBase.SignCallback {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1432101671);
    }

    public SignAdapter(VidaBase.SignCallback callback) {
        this.callback = callback;
    }

    @Override
    public final native void onError(Throwable error);

    /**
     * The two authentication outcomes below each carry an error code and text.
     */
    @Override
    public final native void onAuthenticationError(int errorCode, CharSequence errString);

    @Override
    public final native void onAuthenticationFailed(int errorCode, CharSequence errString);

    @Override
    public final native void onSuccess(String signature, byte[] authHash);

    public VidaBase.SignCallback callback;
}
