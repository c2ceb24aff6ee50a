/*
 * Extends SensorCollector for one-value sensors with a single SensorSample field. After super()
 * runs, the native builder and applier set that field, and name, sensor type and event handling
 * are native.
 */
package id.vida.liveness;

import android.hardware.SensorEvent;

import liveness.Loader;

public final class SingleAxisSensorSampler extends SensorCollector {
    public SensorSample sample;

    static {
        System.loadLibrary("liveness");
        Loader.l(1659066047);
    }

    public SingleAxisSensorSampler() {
        super();
        Object[] os = $liveness$Bfadb8036();
        $liveness$Efadb8036(this, os);
    }

    private static native Object[] $liveness$Bfadb8036();

    private static native void $liveness$Efadb8036(Object target, Object values);

    @Override
    public final native String name();


    @Override
    public final native int getSensorType();

    @Override
    public final native void updateSensorData(SensorEvent event);
}
