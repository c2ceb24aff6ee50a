package com.ap.drabelio.hummer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's session request (its SDK entry is absent from this source):
 * the client config that the app's server gives, and the app's own settings ("zlzLocale",
 * "chameleon_config_path", "zlzContext" = the activity that starts the screens).
 */
public class ZLZRequest {
    public String zlzConfig;
    public Map<String, Object> bizConfig = new HashMap<>();
}
