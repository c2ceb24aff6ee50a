package id.vida.liveness;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

/**
 * Same ProbeCollector contract as the other probes, with every method implemented natively.
 */
final public class SensorProbe implements ProbeCollector
{
    public HashMap probes;

    static {
        System.loadLibrary("liveness");
        Loader.l(-774206599);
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
