/*
 * Keeps a sensor's latest x, y and z values with per-axis averages and a count. Construction,
 * update with a single float, and updateSnapshot with a name-to-float map all run in native code.
 */
package id.vida.liveness;

import java.util.Map;

import liveness.Loader;

public final class SensorSample {

    public float xValue;
    public float yValue;
    public float zValue;

    public String sensorName;
    public float xAverage;
    public float yAverage;
    public float zAverage;
    public int count;

    static {
        System.loadLibrary("liveness");
        Loader.l(477762650);
    }

    public SensorSample(String sensorName) {
        // Fields are initialized by native code
        Object[] os = $liveness$Baf45bda7(sensorName);
        $liveness$Eaf45bda7(this, os);
    }

    private static native Object[] $liveness$Baf45bda7(String sensorName);

    private static native void $liveness$Eaf45bda7(Object target, Object values);

    public final native void update(float v);

    public final native void updateSnapshot(Map<String, Float> snapshot);
}
