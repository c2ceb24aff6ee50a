package com.drabelio.webcontainer.plugin.impl;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.plugin.BaseBridgePlugin;

/**
 * The eKYC vendor SDK's "showBackButton" JS API, absent from this source: it shows the back
 * button of the calling page's title bar; the page's callback gets {"success":true}.
 */
public class H5ShowBackPlugin extends BaseBridgePlugin {
    @Override
    public String getJSApiName() {
        return "showBackButton";
    }

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        data.getTarget().setBackButtonVisible(true);
        JSONObject result = new JSONObject();
        result.put("success", true);
        callback.sendBridgeResult(result);
        return true;
    }

    @Override
    public void onRelease() {
    }
}
