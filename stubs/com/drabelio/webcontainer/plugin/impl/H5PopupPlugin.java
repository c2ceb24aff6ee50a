package com.drabelio.webcontainer.plugin.impl;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.plugin.BaseBridgePlugin;

/**
 * The eKYC vendor SDK's "popWindow" JS API, absent from this source: it closes the calling page;
 * its "data" goes to the page that shows next, with its resume call.
 */
public class H5PopupPlugin extends BaseBridgePlugin {
    @Override
    public String getJSApiName() {
        return "popWindow";
    }

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        JSONObject result = data.getParam() == null ? null : data.getParam().getJSONObject("data");
        if (result != null) {
            WebContainerKit.getInstance().getData().put("h5_session_pop_param", result.toJSONString());
        }
        data.getTarget().finish();
        return true;
    }

    @Override
    public void onRelease() {
    }
}
