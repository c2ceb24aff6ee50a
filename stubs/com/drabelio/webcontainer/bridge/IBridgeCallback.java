package com.drabelio.webcontainer.bridge;

import com.alibaba.fastjson.JSONObject;

/**
 * Compile-only declaration of the eKYC vendor SDK's JS bridge callback, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface IBridgeCallback {
    boolean sendBridgeResult(JSONObject params);
}
