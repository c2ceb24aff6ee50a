package com.drabelio.stack.lite.aplog;

import android.content.Context;

/**
 * The eKYC vendor SDK's log context, absent from this source: it keeps the ids that AplogManager
 * hands it (the appender stamps its records with AplogManager's own copies).
 */
public class LogContext {
    private String appId;
    private String userId;
    private String deviceId;
    private String channel;

    public LogContext(Context context) {
    }

    public void setIds(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
