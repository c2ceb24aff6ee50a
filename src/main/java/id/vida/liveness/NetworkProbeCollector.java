/*
 * A ProbeCollector that keeps a Context, a ConnectivityManager and a raw HashMap, with every
 * interface method native plus three more native methods. No constructor is declared, so all three
 * fields start null and hold values only once something assigns them.
 */
package id.vida.liveness;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class NetworkProbeCollector implements ProbeCollector {

    public Context context;
    public ConnectivityManager connectivityManager;
    public HashMap probeMap;

    static {
        System.loadLibrary("liveness");
        Loader.l(1732735141);
    }

    public final native void a();

    public final native void a(Map<String, String> output);

    public final native void b(Map<String, String> output);

    @Override
    public final native String name();

    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native Map<String, String> getProbeSnapshot();

    @Override
    public final native void pauseCollection();
}
