package com.alipay.mobile.security.bio.service;

import java.io.Serializable;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework app description, absent from
 * this source: only the members that the eKYC files use, with empty bodies; no present code runs
 * it.
 */
public abstract class BioAppDescription implements Serializable {
    public abstract String getCfg();

    public abstract String getBistoken();

    public abstract Map<String, Object> getExtProperty();

    public abstract String getTag();
}
