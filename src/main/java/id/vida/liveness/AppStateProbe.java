/*
 * Implements ProbeCollector with a raw HashMap of values. Its name, beginCollection,
 * pauseCollection and getProbeSnapshot are all native, and the static block loads the liveness
 * library before any of them can run.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class AppStateProbe implements ProbeCollector {

    public HashMap values;

    static {
        System.loadLibrary("liveness");
        Loader.l(42781548);
    }

    @Override
    public final native String name();

    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native void pauseCollection();

    @Override
    public final native Map<String, String> getProbeSnapshot();
}
