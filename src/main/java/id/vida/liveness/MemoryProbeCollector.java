/*
 * A ProbeCollector with a raw HashMap field whose four interface methods are all native. Its
 * native start and pause replace the interface's no-op defaults. With no constructor declared,
 * probeMap is null at creation.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class MemoryProbeCollector implements ProbeCollector {
    public HashMap probeMap;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1472173765);
    }

    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native Map<String, String> getProbeSnapshot();

    @Override
    public final native void pauseCollection();

    @Override
    public final native String name();
}
