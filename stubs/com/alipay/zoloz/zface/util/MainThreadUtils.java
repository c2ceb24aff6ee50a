package com.alipay.zoloz.zface.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Replacement for the eKYC vendor SDK's main-thread helper (absent from this source): runs a task on the main
 * thread, at once when called there.
 */
public final class MainThreadUtils {
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
