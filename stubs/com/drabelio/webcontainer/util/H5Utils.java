package com.drabelio.webcontainer.util;

import com.alibaba.fastjson.JSONObject;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container helpers, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class H5Utils {
    public static void runOnMain(Runnable task) {
    }

    public static JSONObject parseObject(String json) {
        return null;
    }
}
