/*
 * Bridge plugin for the "pushWindow" action that opens a new page from a URL in the event's
 * parameters. A relative URL is resolved against the folder of the calling page's URL. String
 * values of the nested "param" object are copied into a Bundle, and the caller's session id is
 * added so the new page joins the same session.
 */
package com.drabelio.webcontainer.plugin.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.plugin.BaseBridgePlugin;

/**
 * push new window
 */
public class H5PushPlugin extends BaseBridgePlugin {

    public static final String PUSH_WINDOW = "pushWindow";
    public static final String TAG = "H5PushPlugin";

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        if (data != null) {
            if (data.getParam() != null) {
                String pushUrl = data.getParam().getString("url");
                JSONObject paramJson = data.getParam().getJSONObject("param");
                // Each value is stored with getString, so numbers and nested objects reach the new
                // page as strings.
                Bundle param = paramJson == null ? null : new Bundle();
                if (paramJson != null) {
                    for (String key : paramJson.keySet()) param.putString(key, paramJson.getString(key));
                }
                String targetUrl = data.getTarget().getUrl();
                if (pushUrl == null || !pushUrl.startsWith("http")) {
                    if (pushUrl != null && targetUrl != null) {
                        String prefix = targetUrl.substring(0, targetUrl.lastIndexOf("/"));
                        pushUrl = prefix + "/" + pushUrl;
                    } else {
                        H5Log.e(TAG, "push window error url " + pushUrl);
                        return true;
                    }
                }
                if (param == null) {
                    param = new Bundle();
                }
                // Added after the copied values, so it replaces any "sessionId" key passed in from
                // the page.
                param.putString("sessionId", data.getTarget().getSessionId());
                WebContainerKit.getInstance().openUrl(pushUrl, param);
            }
            return true;
        }
        return false;
    }


    @Override
    public String getJSApiName() {
        return PUSH_WINDOW;
    }

    @Override
    public void onRelease() {

    }
}
