/*
 * Holds one process-wide logging manager. It records app and user ids, builds the log appender
 * when logging is enabled, and keeps a log context in step with changes to the ids, device and
 * channel. init must run before any setter that uses that context, because the context is created
 * only during setup. When logging is off, no appender is built and getAppender returns a
 * do-nothing appender.
 */
package com.drabelio.stack.lite.aplog;

import android.content.Context;

import com.drabelio.stack.lite.aplog.core.DefaultLogAppender;
import com.drabelio.stack.lite.aplog.core.LogAppender;
import com.drabelio.stack.lite.aplog.core.LogConfig;
import com.drabelio.stack.lite.aplog.core.NullLogAppender;
import com.drabelio.stack.lite.aplog.core.debug.DebugLog;
import com.drabelio.stack.lite.aplog.core.file.FileUtils;

import java.io.File;

public class AplogManager {
    private Context context;
    private boolean initialized = false;
    private LogAppender appender;
    private String appId;
    private String userId;
    private String channel;
    private String deviceId;
    private String appVersion;
    private LogContext logger;
    private String logType = "behavior";
    private final LogAppender nullAppender = new NullLogAppender();

    /**
     * Calling init again re-reads the configuration and replaces the log context, but the appender
     * is created only on the first run with logging enabled.
     */
    public static void init(Context context, String appId, String userId) {
        InstanceHolder.instance.setup(context, appId, userId);
    }

    public static AplogManager getInstance() {
        return InstanceHolder.instance;
    }

    private void setup(Context context, String appId, String userId) {
        DebugLog.log(appId, userId);
        initialize(context, appId, userId);
        // The log context is built after initialize so it receives the application context stored
        // there, not the argument.
        this.logger = new LogContext(this.context);
        this.logger.setIds(appId, userId);
    }

    private void initialize(Context context, String appId, String userId) {
        // Only the application context is kept in the field; the config and appender below still
        // receive the context passed in.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.userId = userId;
        LogConfig.init(context);
        if (LogConfig.getInstance().isLogEnabled()) {
            if (!this.initialized) {
                this.initialized = true;
                this.appender = new DefaultLogAppender(context);
            }
        } else {
            DebugLog.log("logger is disable");
            // When logging is disabled, previously written log files may be removed.
            if (LogConfig.getInstance().shouldClearLogs()) {
                DebugLog.log("clear all log file.");

                // A failed deletion is logged and swallowed, so setup still goes on to create the
                // log context.
                try {
                    FileUtils.deleteFile(new File(context.getFilesDir(), "zmdap"));
                } catch (Exception ex) {
                    DebugLog.log(ex);
                }
            }
        }

    }

    public LogAppender getAppender() {
        // Falls back to the null appender so callers can append without checking whether logging
        // was enabled.
        return this.appender == null ? this.nullAppender : this.appender;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * setAppId, setUserId, setDeviceId and setChannel forward to the log context, which exists
     * only after init, so before init they throw NullPointerException. setAppVersion only stores
     * its value.
     */
    public void setAppId(String appId) {
        this.appId = appId;
        this.logger.setIds(appId, this.userId);
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        this.logger.setIds(this.appId, userId);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        this.logger.setDeviceId(deviceId);
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        this.logger.setChannel(channel);
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLogType() {
        return this.logType;
    }

    /**
     * The nested holder creates the instance when it is first accessed, and the class loader does
     * this only once.
     */
    abstract static class InstanceHolder {
        public static AplogManager instance = new AplogManager();
    }

}
