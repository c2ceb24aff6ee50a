/*
 * Produces an HMAC string from an input string and AesCipher.HmacParams through a native method
 * that declares VIDAException. It keeps a Context, and construction passes that Context to the
 * first of two native setup calls.
 */
package id.vida.liveness;

import android.content.Context;

import liveness.Loader;

public final class HmacGenerator {
    public Context context;

    static {
        System.loadLibrary("liveness");
        Loader.l(703684432);
    }

    public HmacGenerator(Context context) {
        Object[] os = $liveness$B43764aa8(context);
        $liveness$E43764aa8(this, os);
    }

    private static native Object[] $liveness$B43764aa8(Context context);

    private static native void $liveness$E43764aa8(Object instance, Object values);

    public final native String generateHmac(String inputString, AesCipher.HmacParams params) throws VIDAException;
}
