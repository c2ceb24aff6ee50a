/*
 * Pairs an image resource id with a description, read back through native getters. The Java
 * constructor does not assign either field itself. It passes both values to the first native call,
 * then hands that call's result and the instance to the second.
 */
package id.vida.liveness;

import liveness.Loader;

public final class GestureItem {
    public int imageRes;
    public String description;

    static {
        System.loadLibrary("liveness");
        Loader.l(1505496435);
    }

    public GestureItem(int imageRes, String description) {
        Object[] os = $liveness$Bc0564056(imageRes, description);
        $liveness$Ec0564056(this, os);
    }

    private static native Object[] $liveness$Bc0564056(int imageRes, String description);

    private static native void $liveness$Ec0564056(Object instance, Object values);

    public final native int getImage();

    public final native String getDescription();
}
