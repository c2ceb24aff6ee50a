package com.drabelio.webcontainer.plugin.impl;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.plugin.BaseBridgePlugin;

/**
 * The eKYC vendor SDK's "setTitle" JS API, absent from this source: the calling page's title bar
 * shows "title"; the page's callback gets {"success":true}.
 */
public class H5SetTitlePlugin extends BaseBridgePlugin {
    @Override
    public String getJSApiName() {
        return "setTitle";
    }

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        if (data.getParam() == null) {
            return false;
        }
        data.getTarget().setTitle(data.getParam().getString("title"));
        JSONObject result = new JSONObject();
        result.put("success", true);
        callback.sendBridgeResult(result);
        return true;
    }

    @Override
    public void onRelease() {
    }
}
