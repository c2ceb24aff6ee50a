package com.drabelio.webcontainer.bridge;

import com.alibaba.fastjson.JSONObject;

/**
 * The eKYC vendor SDK's JS bridge callback, absent from this source: it sends a plugin's answer
 * back to the page that called.
 */
public interface IBridgeCallback {
    boolean sendBridgeResult(JSONObject params);
}
