/*
 * Loads cdk_auth and calls Loader.l when the class initializes, so the one static native method
 * can run.
 */
package id.vida.analytics;

import cdk_auth.Loader;

/** @noinspection ALL*/
@SuppressWarnings("WeakerAccess")
public final class StringHelper {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1672201638);
    }

    public static native StringBuilder a(String string);
}
