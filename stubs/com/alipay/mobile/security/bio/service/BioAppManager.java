package com.alipay.mobile.security.bio.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's bio framework app manager (absent from this source): the
 * app description of each step of the session, by app tag.
 */
public class BioAppManager {
    private final Map<String, BioAppDescription> descriptions = new HashMap<>();

    public void putBioAppDescription(BioAppDescription description) {
        descriptions.put(description.getTag(), description);
    }

    public BioAppDescription getBioAppDescription(String appTag) {
        return descriptions.get(appTag);
    }
}
