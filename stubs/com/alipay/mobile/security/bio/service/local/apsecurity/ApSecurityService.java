package com.alipay.mobile.security.bio.service.local.apsecurity;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework device-token service, absent
 * from this source: only the members that the eKYC files use, with empty bodies; no present code
 * runs it.
 */
public abstract class ApSecurityService {
    public static String getStaticApDidToken() {
        return null;
    }

    public abstract String getApDidToken();
}
