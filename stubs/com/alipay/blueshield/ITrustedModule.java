package com.alipay.blueshield;

import android.content.Context;

/**
 * The eKYC vendor SDK's trusted-module interface, absent from this source: TrustedTerminalManager
 * initialises each module that it builds and keeps it when the code is 0.
 */
public interface ITrustedModule {
    int initialize(Context context);
}
