/*
 * A ProbeCollector with a raw HashMap field and native name, start, pause and snapshot methods. No
 * constructor is declared, so probeMap starts null until something assigns it.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class MapProbeCollector implements ProbeCollector{
    public HashMap probeMap;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1349563255);
    }

    @Override
    public final native String name();

    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native Map<String, String> getProbeSnapshot();

    @Override
    public final native void pauseCollection();

    public final native void a(int index, String text);
}
