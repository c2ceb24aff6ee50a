/*
 * A SensorCollector subclass holding one SingleAxisSensorSampler, with native overrides for sensor
 * updates, sensor type and name.
 */
package id.vida.liveness;

import android.hardware.SensorEvent;

import liveness.Loader;

public final class GyroscopeSensorCollector extends SensorCollector  {
    public SingleAxisSensorSampler sensorSample;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1781996007);
    }

    public GyroscopeSensorCollector() {
        // The builder call is an argument to this(), so it runs before SensorCollector's
        // constructor, and the native instance step follows super().
        this($liveness$B63dd34fb());
    }

    private GyroscopeSensorCollector(Object[] os) {
        super();
        $liveness$E63dd34fb(this, os);
    }

    private static native Object[] $liveness$B63dd34fb();

    private static native void $liveness$E63dd34fb(Object instance, Object values);

    @Override
    public final native void updateSensorData(SensorEvent event);

    @Override
    public final native int getSensorType();

    @Override
    public final native String name();
}
