package com.drabelio.webcontainer.env;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container environment, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class H5Environment {
    public static void setContext(Context context) {
    }
}
