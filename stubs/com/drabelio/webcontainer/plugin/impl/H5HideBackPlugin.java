package com.drabelio.webcontainer.plugin.impl;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.plugin.BaseBridgePlugin;

/**
 * The eKYC vendor SDK's "hideBackButton" JS API, absent from this source: it hides the back
 * button of the calling page's title bar; the page's callback gets {"success":true}.
 */
public class H5HideBackPlugin extends BaseBridgePlugin {
    @Override
    public String getJSApiName() {
        return "hideBackButton";
    }

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        data.getTarget().setBackButtonVisible(false);
        JSONObject result = new JSONObject();
        result.put("success", true);
        callback.sendBridgeResult(result);
        return true;
    }

    @Override
    public void onRelease() {
    }
}
