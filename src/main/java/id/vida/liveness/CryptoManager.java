/*
 * Holds a Context together with an AesCipher, an HmacGenerator and a DeviceIdProvider. It exposes
 * native AES encrypt and decrypt, HMAC generation and device-id lookup, and the three crypto
 * methods declare VIDAException. The static native createInstance sits beside the public static
 * instance field.
 */
package id.vida.liveness;

import android.content.Context;

import liveness.Loader;

public final class CryptoManager {
    public static CryptoManager instance;

    public Context context;

    public AesCipher aesCipher;
    public HmacGenerator hmacGenerator;
    public DeviceIdProvider deviceIdProvider;

    static {
        System.loadLibrary("liveness");
        Loader.l(749036342);
    }

    public CryptoManager(Context context) {
        // No superclass constructor needs native data here, so both native setup steps run in the
        // body, in order.
        Object[] os = $liveness$Bb2f6d4e3(context);
        $liveness$Eb2f6d4e3(this, os);
    }

    private static native Object[] $liveness$Bb2f6d4e3(Context context);

    private static native void $liveness$Eb2f6d4e3(Object instance, Object values);

    public static native CryptoManager createInstance(Context context);

    public final native byte[] AESEncrypt(String input, String key) throws VIDAException;

    public final native String AESDecrypt(byte[] base64Ciphertext, String aesKey) throws VIDAException;

    public final native String generateHmac(String message, AesCipher.HmacParams params) throws VIDAException;

    public final native String getDeviceId();
}
