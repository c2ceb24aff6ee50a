/*
 * A ProbeCollector whose name, beginCollection, getProbeSnapshot and pauseCollection are all
 * native. Its public enabled flag starts false because no constructor sets it.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.Map;

import liveness.Loader;

public final class DebugProbeCollector implements ProbeCollector {
    public boolean enabled;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1957910636);
    }

    @Override
    public final native String name();

    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native Map<String, String> getProbeSnapshot();

    @Override
    public final native void pauseCollection();
}
