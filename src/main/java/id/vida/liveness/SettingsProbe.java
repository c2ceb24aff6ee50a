/*
 * Implements ProbeCollector with a raw HashMap of values and a static keys array. A native static
 * initializer fills keys when the class loads, and every collector method is native.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class SettingsProbe implements ProbeCollector {

    public HashMap values;

    /***
     * Internal Class Data
     */
    public static String[] keys;

    static {
        System.loadLibrary("liveness");
        Loader.l(-290562387);
        // The initializer is itself native, so it can only run after loadLibrary and Loader.l.
        $liveness$COI();
    }


    // Native static initializer; fills keys
    private static native void $liveness$COI();



    @Override
    public final native String name();


    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native void pauseCollection();

    @Override
    public final native Map<String, String> getProbeSnapshot();

}
