/*
 * A SensorCollector subclass whose name, sensor type and event handling are all native; the
 * constructor hands the new object and an array from one native routine to a second native
 * routine.
 */
package id.vida.liveness;

import android.hardware.SensorEvent;

import liveness.Loader;

public final class MotionSensorCollector extends SensorCollector {
    public SensorSample latestSample;

    static {
        System.loadLibrary("liveness");
        Loader.l(-844815235);
    }

    public MotionSensorCollector() {
        // super() runs first, so SensorCollector's own setup is complete before either native
        // routine receives this object.
        super();
        Object[] os = $liveness$B79fe1d8d();
        $liveness$E79fe1d8d(this, os);
    }

    private static native Object[] $liveness$B79fe1d8d();

    private static native void $liveness$E79fe1d8d(Object instance, Object values);

    @Override
    public final native String name();
    @Override
    public final native void updateSensorData(final SensorEvent event);
    @Override
    public final native int getSensorType();

}
