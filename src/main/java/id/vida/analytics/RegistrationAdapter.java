/*
 * Implements the VidaCDKBase registration callback with native methods and keeps the VidaBase
 * callback given to the constructor in a public field.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class RegistrationAdapter implements VidaCDKBase.RegistrationCallback {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-2001368796);
    }

    public RegistrationAdapter(VidaBase.RegistrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final native void onResponse();

    /**
     * Receives a numeric code, an error text and a Throwable together.
     */
    @Override
    public final native void onFailure(int code, String error, Throwable exception);

    public VidaBase.RegistrationCallback callback;
}
