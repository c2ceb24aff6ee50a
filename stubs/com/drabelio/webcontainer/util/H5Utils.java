package com.drabelio.webcontainer.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The eKYC vendor SDK's web container helpers, absent from this source: running on the main thread
 * (at once when already on it) and JSON parsing.
 */
public final class H5Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static JSONObject parseObject(String json) {
        return JSON.parseObject(json);
    }
}
