package com.alipay.mobile.security.bio.service;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework app manager, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public abstract class BioAppManager {
    public abstract BioAppDescription getBioAppDescription(String appTag);
}
