/*
 * Implements the VidaCDKBase disable-biometrics callback with native methods and keeps the
 * VidaBase callback given to the constructor in a public field.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class DisableBiometricsAdapter implements VidaCDKBase.DisableBiometricsCallback {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1764598693);
    }

    public VidaBase.DisableBiometricsCallback callback;

    /**
     * Stores the argument as is; the native methods read nothing else from this class.
     */
    public DisableBiometricsAdapter(VidaBase.DisableBiometricsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final native void onSuccess();

    @Override
    public final native void onError(Throwable error);
}
