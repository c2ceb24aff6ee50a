package com.drabelio.stack.lite.aplog.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabelio.stack.lite.aplog.AplogManager;
import com.drabelio.stack.lite.aplog.core.debug.DebugLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The eKYC vendor SDK's file log appender, absent from this source: it writes each record as one
 * JSON line, with the time and AplogManager's ids, to files/zmdap/&lt;log type&gt;.log.
 */
public class DefaultLogAppender implements LogAppender {
    private final File dir;

    public DefaultLogAppender(Context context) {
        dir = new File(context.getFilesDir(), "zmdap");
    }

    @Override
    public synchronized void append(BaseLog log) {
        AplogManager manager = AplogManager.getInstance();
        JSONObject record = new JSONObject();
        record.put("time", System.currentTimeMillis());
        record.put("appId", manager.getAppId());
        record.put("userId", manager.getUserId());
        record.put("deviceId", manager.getDeviceId());
        record.put("channel", manager.getChannel());
        record.put("appVersion", manager.getAppVersion());
        record.putAll((JSONObject) JSON.toJSON(log));
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, log.getLogType() + ".log"), true)) {
            out.write(record.toJSONString() + "\n");
        } catch (IOException e) {
            DebugLog.log(e);
        }
    }
}
