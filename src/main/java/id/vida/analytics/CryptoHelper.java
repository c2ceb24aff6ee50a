/*
 * Declares native key-pair, signing and encoding operations whose bodies live in the cdk_auth
 * library. The static block loads that library, then calls Loader.l, then runs the native class
 * initializer, so all three steps are done before any method here can run.
 */
package id.vida.analytics;

import android.content.Context;

import cdk_auth.Loader;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

// Native key-pair, signing and encoding operations.
@SuppressWarnings("WeakerAccess")
public final class CryptoHelper {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1420357263);
        // This runs only after the library is loaded, because a native method cannot be called
        // until its library is present.
        $cdk_auth$COI();
    }

    public static CryptoHelper instance;

    private static native void $cdk_auth$COI();

    public final native KeyPair a(String alias);

    public final native boolean b(String alias);

    public final native byte[] a(byte[] data, PrivateKey privateKey);

    public final native boolean a(PrivateKey privateKey);

    public final native boolean c(String alias);

    public final native byte[] a(byte[] data, String staticKey);

    public final native byte[] b(byte[] data);

    public final native String a(byte[] data);

    public final native String c(byte[] data);

    public final native PublicKey a(Context context, String alias);

}
