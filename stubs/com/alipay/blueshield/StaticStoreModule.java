package com.alipay.blueshield;

import android.content.Context;

/**
 * Stand-in for the eKYC vendor SDK's static store trusted module, whose work is the security SDK's native
 * code, absent from this source: it initialises with code 0 so that TrustedTerminalManager can hand
 * it out, and does nothing else.
 */
public class StaticStoreModule implements IStaticStoreModule {
    @Override
    public int initialize(Context context) {
        return 0;
    }
}
