/*
 * Holds one static native method that takes a String and returns a StringBuilder.
 */
package id.vida.liveness;

import liveness.Loader;

public final class StringBuilderUtils {
    static {
        System.loadLibrary("liveness");
        Loader.l(-1445234187);
    }

    public static native StringBuilder a(String label);
}
