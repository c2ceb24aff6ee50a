package com.alipay.softtee;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's soft-TEE native helper, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class NativeHelper {
    public static int init(Context context) {
        return 0;
    }
}
