package com.alipay.edge.impl;

import android.content.Context;
import com.alipay.edge.face.EdgeException;

/**
 * Compile-only declaration of the eKYC vendor SDK's edge security native bridge, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class EdgeNativeBridge {
    public static void scpInvokeEvent(int event) throws EdgeException {
    }

    public static int initSI(Context context, String config) {
        return 0;
    }
}
