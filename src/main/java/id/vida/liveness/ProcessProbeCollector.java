/*
 * A ProbeCollector with a raw HashMap field and native name, start, pause and snapshot methods.
 * Unlike collectors without a constructor, it runs two native setup steps when created. The first
 * produces an array, and the second receives that array together with the new instance.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class ProcessProbeCollector implements ProbeCollector {
    public HashMap probeMap;

    static {
        System.loadLibrary("liveness");
        Loader.l(61701661);
    }

    public ProcessProbeCollector() {
        Object[] os = $liveness$Bfb3e24bd();
        $liveness$Efb3e24bd(this, os);
    }

    private static native Object[] $liveness$Bfb3e24bd();

    private static native void $liveness$Efb3e24bd(Object instance, Object values);

    @Override
    public final native String name();

    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native Map<String, String> getProbeSnapshot();

    @Override
    public final native void pauseCollection();

    public final native void a();
}
