package com.drabelio.webcontainer.plugin;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * The eKYC vendor SDK's "popTo" JS API, absent from this source: it closes the last "index" pages
 * of the calling page's session (H5SessionManager.pop); its "resumeParams" go to the page that
 * shows next, with its resume call.
 */
public class H5PopToPlugin extends BaseBridgePlugin {
    @Override
    public String getJSApiName() {
        return "popTo";
    }

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        JSONObject param = data.getParam();
        if (param == null) {
            return false;
        }
        JSONObject resumeParams = param.getJSONObject("resumeParams");
        if (resumeParams != null) {
            WebContainerKit.getInstance().getData().put("h5_session_resume_param", resumeParams.toJSONString());
        }
        WebContainerKit.getInstance().getSessionManager().pop(data.getTarget().getSessionId(), param.getIntValue("index"));
        return true;
    }

    @Override
    public void onRelease() {
    }
}
