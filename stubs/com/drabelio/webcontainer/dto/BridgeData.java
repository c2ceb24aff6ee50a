package com.drabelio.webcontainer.dto;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.web.H5Page;

/**
 * Compile-only declaration of the eKYC vendor SDK's JS bridge call data, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class BridgeData {
    public String getAction() {
        return null;
    }

    public JSONObject getParam() {
        return null;
    }

    public String getClientId() {
        return null;
    }

    public boolean isKeep() {
        return false;
    }

    public H5Page getTarget() {
        return null;
    }
}
