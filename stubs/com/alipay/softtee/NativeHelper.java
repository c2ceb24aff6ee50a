package com.alipay.softtee;

import android.content.Context;

/**
 * Stand-in for the eKYC vendor SDK's soft-TEE native helper, whose native library is absent from
 * this source: initialisation succeeds with code 0.
 */
public final class NativeHelper {
    public static int init(Context context) {
        return 0;
    }
}
