/*
 * Implements the VidaCDKBase status callback with native methods and keeps the VidaBase callback
 * given to the constructor in a public field.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class StatusAdapter implements VidaCDKBase.StatusCallback {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(432783214);
    }

    public StatusAdapter(VidaBase.StatusCallback callback) {
        this.callback = callback;
    }

    /**
     * A successful status delivers a transaction id and a public key string.
     */
    @Override
    public final native void onResponse(String transactionId, String publicKey);

    @Override
    public final native void onFailure(int code, String error, Throwable exception);

    public VidaBase.StatusCallback callback;
}
