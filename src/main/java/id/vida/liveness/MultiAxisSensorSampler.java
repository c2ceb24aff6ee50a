/*
 * Extends SensorCollector for three-axis sensors and holds one SensorSample per axis. Name, sensor
 * type and event handling are all native.
 */
package id.vida.liveness;

import android.hardware.SensorEvent;

import liveness.Loader;

public final class MultiAxisSensorSampler extends SensorCollector {

    public SensorSample xSample;
    public SensorSample ySample;
    public SensorSample zSample;

    static {
        System.loadLibrary("liveness");
        Loader.l(-562289926);
    }


    /**
     * Create collector for sensors with x,y,z values
     */


    public MultiAxisSensorSampler() {
        // The superclass constructor runs first. Only then do the native builder and applier set
        // this class's fields, so xSample, ySample and zSample are still null during super().
        super();
        Object[] os = $liveness$B5cfbbafe();
        $liveness$E5cfbbafe(this, os);
    }

    private static native Object[] $liveness$B5cfbbafe();

    private static native void $liveness$E5cfbbafe(Object target, Object values);

    @Override
    public final native String name();

    @Override
    public final native int getSensorType();

    @Override
    public final native void updateSensorData(SensorEvent event);


}
