/*
 * Implements ProbeCollector with every interface method native, so naming, starting, pausing and
 * snapshotting all run in the liveness library, which the static block loads before any of them
 * can be called.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class DeviceProbe implements ProbeCollector
{
    public HashMap probes;

    static {
        System.loadLibrary("liveness");
        Loader.l(48995166);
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
