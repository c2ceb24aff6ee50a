/*
 * Implements ProbeCollector with a raw HashMap of values and native name, beginCollection,
 * pauseCollection and getProbeSnapshot. The static block loads the liveness library before any of
 * these can run.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class SystemProbe implements ProbeCollector {

    /***
     *  Internal Class Data
     */
    public HashMap values;

    static {
        System.loadLibrary("liveness");
        Loader.l(254049838);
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
