/*
 * Implements ProbeCollector with native name, beginCollection and getProbeSnapshot. The
 * constructor hands a native builder's array to a native applier for this instance.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class ListenerProbe implements ProbeCollector {

    /**
     * Both maps are raw types, so their keys and values carry no compile-time types.
     */
    public HashMap history;
    public HashMap values;

    static {
        System.loadLibrary("liveness");
        Loader.l(-2094378457);
    }

    public ListenerProbe() {
        Object[] os = $liveness$B62285c5c();
        $liveness$E62285c5c(this, os);
    }

    private static native Object[] $liveness$B62285c5c();

    private static native void $liveness$E62285c5c(Object target, Object values);

    @Override
    public final native String name();

    @Override
    public final native void beginCollection(Context context);


    @Override
    public final native Map<String, String> getProbeSnapshot();
}
