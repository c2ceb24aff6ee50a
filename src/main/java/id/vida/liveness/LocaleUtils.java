/*
 * A static native helper that takes a base Context and a Locale and returns a Context.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.Locale;

import liveness.Loader;

public final class LocaleUtils {
    static {
        System.loadLibrary("liveness");
        Loader.l(-1458251042);
    }

    public static native Context setLocale(Context baseContext, Locale locale);
}
