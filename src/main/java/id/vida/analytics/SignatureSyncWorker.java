/*
 * A WorkManager Worker whose work runs entirely in native code. Its public constructor sends the
 * Context and WorkerParameters through a native prepare step, builds the Worker superclass from
 * that step's result, and then runs a native finishing step on the new object.
 */
package id.vida.analytics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cdk_auth.Loader;

public final class SignatureSyncWorker extends Worker {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-359610790);
    }

    public SignatureSyncWorker(Context context, WorkerParameters params) {
        // Java requires the superclass constructor to run first, so the prepare step runs inside
        // the argument to this(...), the only place it can come before super.
        this($cdk_auth$B00b5dff8(context, params));
    }

    // The native prepare step supplies the superclass arguments in slots 2 and 3.
    private SignatureSyncWorker(Object[] os) {
        super((Context) os[2], (WorkerParameters) os[3]);
        $cdk_auth$E00b5dff8(this, os);
    }

    private static native Object[] $cdk_auth$B00b5dff8(Context context, WorkerParameters params);

    private static native void $cdk_auth$E00b5dff8(Object target, Object values);

    /**
     * WorkManager calls this on a background thread, and the returned Result tells it whether the
     * work succeeded, failed or should be retried.
     */
    @Override
    public final native ListenableWorker.Result doWork();
}
