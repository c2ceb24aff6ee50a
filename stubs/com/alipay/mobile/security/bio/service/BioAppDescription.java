package com.alipay.mobile.security.bio.service;

import java.io.Serializable;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's bio framework app description (absent from this source):
 * one step of the session, with its app tag, the config that its screen parses, the session's bis
 * token and extra properties ("locale").
 */
public class BioAppDescription implements Serializable {
    private final String tag;
    private final String cfg;
    private final String bistoken;
    private final Map<String, Object> extProperty;

    public BioAppDescription(String tag, String cfg, String bistoken, Map<String, Object> extProperty) {
        this.tag = tag;
        this.cfg = cfg;
        this.bistoken = bistoken;
        this.extProperty = extProperty;
    }

    public String getCfg() {
        return cfg;
    }

    public String getBistoken() {
        return bistoken;
    }

    public Map<String, Object> getExtProperty() {
        return extProperty;
    }

    public String getTag() {
        return tag;
    }
}
