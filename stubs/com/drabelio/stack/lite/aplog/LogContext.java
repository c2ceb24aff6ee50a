package com.drabelio.stack.lite.aplog;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's log context, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class LogContext {
    public LogContext(Context context) {
    }

    public void setIds(String appId, String userId) {
    }

    public void setDeviceId(String deviceId) {
    }

    public void setChannel(String channel) {
    }
}
