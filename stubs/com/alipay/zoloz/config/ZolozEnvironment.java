package com.alipay.zoloz.config;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's environment (context and blob key), absent
 * from this source: only the members that the eKYC files use, and they do nothing; no present code
 * runs it.
 */
public abstract class ZolozEnvironment {
    public static ZolozEnvironment getInstance() {
        return null;
    }

    public abstract Context getContext();

    public abstract String getBlobConfig();
}
