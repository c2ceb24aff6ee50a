/*
 * Implements ProbeCollector and keeps a public token string. The constructor passes a native
 * builder's array to a native applier for this instance, and name, beginCollection,
 * pauseCollection and getProbeSnapshot are all native.
 */
package id.vida.liveness;

import android.content.Context;

import java.util.Map;

import liveness.Loader;

public final class IdentityProbe implements ProbeCollector {

    public String token;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1827564547);
    }

    public IdentityProbe() {
        Object[] os = $liveness$Bfb05c6b9();
        $liveness$Efb05c6b9(this, os);
    }

    private static native Object[] $liveness$Bfb05c6b9();

    private static native void $liveness$Efb05c6b9(Object target, Object values);

    @Override
    public final native String name();


    @Override
    public final native void beginCollection(Context context);


    @Override
    public final native void pauseCollection();

    @Override
    public final native Map<String, String> getProbeSnapshot();



}
