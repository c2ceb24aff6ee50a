/*
 * A Handler bound to a given Looper that passes each Message to a native handleMessage and keeps
 * its SensingController owner.
 */
package id.vida.liveness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import liveness.Loader;

final public class WorkerHandler extends Handler
{
    public SensingController owner;

    static {
        System.loadLibrary("liveness");
        Loader.l(1606644105);
    }

    public WorkerHandler(final SensingController owner, final Looper looper) {
        // Handler(Looper) routes every message to that looper's thread, so handleMessage runs
        // there and not on the caller's thread.
        super(looper);
        this.owner = owner;
    }

    @Override
    public final native void handleMessage(Message msg);

}
