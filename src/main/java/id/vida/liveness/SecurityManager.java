/*
 * Provides payload encryption, response decryption, HMAC signing and a unique id, all through
 * native methods. It holds an application Context and a CryptoManager. The constructor passes the
 * context to a native routine and hands the resulting array and the new object to a second one. A
 * static instance field sits beside the native getInstance.
 */
package id.vida.liveness;

import android.content.Context;

import id.vida.liveness.AesCipher.HmacParams;

import liveness.Loader;

public final class SecurityManager
{
    public static SecurityManager instance;

    public Context appContext;
    public CryptoManager keyStore;

    static {
        System.loadLibrary("liveness");
        Loader.l(-673932486);
    }

    public SecurityManager(Context context) {
        Object[] os = $liveness$Bbb70f87d(context);
        $liveness$Ebb70f87d(this, os);
    }

    private static native Object[] $liveness$Bbb70f87d(Context context);

    private static native void $liveness$Ebb70f87d(Object instance, Object values);

    public static native SecurityManager getInstance(Context ctx);

    /**
     * Declared to throw VIDAException, so encryption failures reach the caller as a checked
     * exception instead of a null result.
     */
    public final native byte[] EncryptPayload(String data, String timeout) throws VIDAException;
    public final native String DecryptResponse(byte[] encData, String vk);

    public final native String generateHMAC(String payload, HmacParams credentials) throws VIDAException;
    public final native String getUniqueId();
}
