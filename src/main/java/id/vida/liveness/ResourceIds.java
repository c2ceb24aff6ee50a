/*
 * Declares a static int array and calls a native routine during class initialisation, right after
 * the library loads.
 */
package id.vida.liveness;

import liveness.Loader;

public final class ResourceIds {
    public static int[] ids;

    static {
        System.loadLibrary("liveness");
        Loader.l(1775385591);
        $liveness$COI();
    }

    private static native void $liveness$COI();
}
