package com.alipay.blueshield;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's trusted-module interface, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface ITrustedModule {
    int initialize(Context context);
}
