/*
 * Coordinates probe collection with a HandlerThread and a WorkerHandler, and WorkerHandler holds a
 * reference back to this class as its owner. Two snapshot maps, keyed by name and each holding
 * string pairs, sit beside a pending event list and a read-write lock. Every public method is
 * native, including the start, stop and shutdown calls and the workerDo pair.
 */
package id.vida.liveness;

import android.content.Context;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import liveness.Loader;

public final class SensingController
{
    public ArrayList pendingEvents;
    public Map<String, Map<String, String>> cachedSnapshot;
    public HandlerThread workerThread;
    public WorkerHandler workerHandler;
    /**
     * A ReentrantReadWriteLock lets several readers share it while a writer holds it alone, which
     * suits snapshot reads that outnumber updates.
     */
    public ReentrantReadWriteLock lock;
    public Context context;
    public Map<String, Map<String, String>> collectedSnapshot;

    static {
        System.loadLibrary("liveness");
        Loader.l(887158906);
    }

    public SensingController()
    {
        Object[] os = $liveness$Bfb92b1c3();
        $liveness$Efb92b1c3(this, os);
    }

    private static native Object[] $liveness$Bfb92b1c3();

    private static native void $liveness$Efb92b1c3(Object instance, Object values);

    /**
     * Takes a Context, as ProbeCollector.beginCollection does.
     */
    public final native void startSensing(Context ctx);
    public final native void stopSensing();
    public final native void shutdown();
    public final native Map<String, Map<String, String>> getSnapshot();

    public final native void workerDoStartSensing();
    public final native void workerDoStopSensing();
}
