/*
 * Implements ProbeCollector for battery data, with all its behaviour in the liveness native
 * library. The constructor sets fields through a pair of native calls, one that builds values and
 * one that applies them. The worker thread and handler are fields that native code can use to run
 * collectSamples through the Runnable factory. The lock, running flag, sample count and last
 * update time are public fields, and no Java code in the class assigns them.
 */
package id.vida.liveness;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import liveness.Loader;

/**
 * Probe to collect battery information
 */
public final class BatteryProbe implements ProbeCollector {


    public SensorSample primarySample;
    public SensorSample secondarySample;
    public SensorSample tertiarySample;
    public SensorSample quaternarySample;
    public SensorSample quinarySample;

    public HandlerThread workerThread;
    public Handler workerHandler;

    public boolean isRunning;
    public int sampleCount;
    public ReentrantReadWriteLock dataLock;
    public BatteryManager batteryManager;
    public Context context;
    public long lastUpdateTime;

    static {
        System.loadLibrary("liveness");
        Loader.l(974766948);
    }


    public BatteryProbe() {
        // The first native call returns the values array and the second applies it to this
        // instance, so the second call needs the array from the first.
        Object[] os = $liveness$Bfaf7af38();
        $liveness$Efaf7af38(this, os);
    }

    // Runnable factory used by native code to schedule sample collection
    private static Runnable $liveness$C841a17f8(BatteryProbe probe) {
        // The lambda captures probe, so each run of the returned Runnable calls collectSamples on
        // that instance.
        return () -> probe.collectSamples();
    }

    private static native Object[] $liveness$Bfaf7af38();

    private static native void $liveness$Efaf7af38(Object target, Object values);

    @Override
    public final native String name();


    private native void collectSamples();

    public final native void release();

    @Override
    public final native void beginCollection(final Context c);

    @Override
    public final native void pauseCollection();

    @Override
    public final native Map<String, String> getProbeSnapshot();
}
