package com.alipay.edge.impl;

import android.content.Context;
import com.alipay.edge.face.EdgeException;

/**
 * Stand-in for the eKYC vendor SDK's edge security native bridge, whose native library is absent
 * from this source: each call succeeds (no error, code 0).
 */
public final class EdgeNativeBridge {
    public static void scpInvokeEvent(int event) throws EdgeException {
    }

    public static int initSI(Context context, String config) {
        return 0;
    }
}
