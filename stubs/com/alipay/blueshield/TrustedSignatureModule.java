package com.alipay.blueshield;

import android.content.Context;

/**
 * Stand-in for the eKYC vendor SDK's trusted signature trusted module, whose work is the security SDK's native
 * code, absent from this source: it initialises with code 0 so that TrustedTerminalManager can hand
 * it out, and does nothing else.
 */
public class TrustedSignatureModule implements ITrustedSignatureModule {
    @Override
    public int initialize(Context context) {
        return 0;
    }
}
