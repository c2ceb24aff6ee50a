/*
 * Implements the VidaCDKBase enable-biometrics callback with native methods for success, error,
 * and two authentication outcomes that each carry an error code and text. The VidaBase callback
 * given to the constructor stays in a public, reassignable field.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class EnableBiometricsAdapter implements VidaCDKBase.EnableBiometricsCallback {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1047726474);
    }

    public VidaBase.EnableBiometricsCallback callback;

    public EnableBiometricsAdapter(VidaBase.EnableBiometricsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final native void onSuccess();

    @Override
    public final native void onAuthenticationError(int errorCode, CharSequence errString);

    /**
     * Unlike the BiometricPrompt callback of the same name, this one receives an error code and
     * text.
     */
    @Override
    public final native void onAuthenticationFailed(int errorCode, CharSequence errString);

    @Override
    public final native void onError(Throwable error);
}
