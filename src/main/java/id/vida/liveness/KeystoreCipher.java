/*
 * Keeps a Context and a java.security.KeyStore and encrypts and decrypts byte data natively.
 * encryptString and decryptString are synchronized, so on one instance their calls never overlap
 * with each other. getDeviceIdKey is a static native method.
 */
package id.vida.liveness;

import android.content.Context;

import java.security.KeyStore;

import liveness.Loader;

public final class KeystoreCipher {
    public Context context;
    public KeyStore keyStore;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1511582432);
    }

    public KeystoreCipher(Context context) {
        Object[] os = $liveness$B43cad7ae(context);
        $liveness$E43cad7ae(this, os);
    }

    private static native Object[] $liveness$B43cad7ae(Context context);

    private static native void $liveness$E43cad7ae(Object instance, Object values);

    public static native String getDeviceIdKey();

    public final native void a();

    public final synchronized native byte[] encryptString(byte[] input);

    public final synchronized native String decryptString(byte[] encryptedData);
}
