package com.alipay.mobile.security.bio.service;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework service registry, absent from
 * this source: only the members that the eKYC files use, with empty bodies; no present code runs
 * it.
 */
public abstract class BioServiceManager {
    public static BioServiceManager getCurrentInstance() {
        return null;
    }

    public static <T> T getLocalService(Context context, Class<T> type) {
        return null;
    }

    public abstract void putBioService(String name, Class<?> type);

    public abstract <T> T getBioService(Class<T> type);

    public abstract Context getBioApplicationContext();
}
