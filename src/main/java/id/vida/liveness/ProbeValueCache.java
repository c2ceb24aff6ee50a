/*
 * Implements ProbeCollector over a static probeValues map. A native static initializer fills that
 * map once, when the class loads, after the library is loaded. Name and getProbeSnapshot are
 * native.
 */
package id.vida.liveness;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class ProbeValueCache implements ProbeCollector {

    public static HashMap<String, String> probeValues;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1885848270);
        $liveness$COI();
    }


    // Native static initializer; fills probeValues
    private static native void $liveness$COI();





    @Override
    public final native String name();



    @Override
    public final native Map<String, String> getProbeSnapshot();

}
