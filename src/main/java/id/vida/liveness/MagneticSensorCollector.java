/*
 * A SensorCollector subclass with three SingleAxisSensorSampler fields, named for the X, Y and Z
 * axes. Sensor updates, sensor type and name come from native overrides. Construction runs one
 * native step before super() and one after it.
 */
package id.vida.liveness;

import android.hardware.SensorEvent;

import liveness.Loader;

public final class MagneticSensorCollector extends  SensorCollector {
    public SingleAxisSensorSampler sampleX;
    public SingleAxisSensorSampler sampleY;
    public SingleAxisSensorSampler sampleZ;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1592640618);
    }

    public MagneticSensorCollector() {
        this($liveness$B6fc109d3());
    }

    private MagneticSensorCollector(Object[] os) {
        super();
        $liveness$E6fc109d3(this, os);
    }

    private static native Object[] $liveness$B6fc109d3();

    private static native void $liveness$E6fc109d3(Object instance, Object values);

    @Override
    public final native void updateSensorData(SensorEvent event);

    @Override
    public final native int getSensorType();

    @Override
    public final native String name();
}
