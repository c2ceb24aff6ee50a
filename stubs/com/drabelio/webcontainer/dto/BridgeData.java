package com.drabelio.webcontainer.dto;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.web.H5Page;

/**
 * The eKYC vendor SDK's JS bridge call data, absent from this source: one call of a page (the JS
 * API name as action, its param, the page's client id for the answer, whether the page keeps its
 * callback) and the page that made it.
 */
public class BridgeData {
    private String action;
    private JSONObject param;
    private String clientId;
    private boolean keep;
    private H5Page target;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isKeep() {
        return keep;
    }

    public void setKeep(boolean keep) {
        this.keep = keep;
    }

    public H5Page getTarget() {
        return target;
    }

    public void setTarget(H5Page target) {
        this.target = target;
    }
}
