/*
 * A SensorCollector subclass holding one SingleAxisSensorSampler. It overrides updateSensorData,
 * getSensorType and name with native methods, and builds itself in two native steps around
 * super().
 */
package id.vida.liveness;

import android.hardware.SensorEvent;

import liveness.Loader;

public final class AccelerometerSensorCollector extends SensorCollector {

    public SingleAxisSensorSampler sensorSample;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1338756726);
    }

    public AccelerometerSensorCollector() {
        // The static native call sits inside this(), so it runs and yields its array before
        // SensorCollector's constructor runs.
        this($liveness$B68eda757());
    }

    private AccelerometerSensorCollector(Object[] os) {
        super();
        $liveness$E68eda757(this, os);
    }

    private static native Object[] $liveness$B68eda757();

    private static native void $liveness$E68eda757(Object instance, Object values);

    @Override
    public final native void updateSensorData(SensorEvent event);

    @Override
    public final native int getSensorType();

    @Override
    public final native String name();

}
