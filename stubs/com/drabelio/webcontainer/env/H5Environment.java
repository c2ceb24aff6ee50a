package com.drabelio.webcontainer.env;

import android.content.Context;

/**
 * The eKYC vendor SDK's web container environment, absent from this source: it keeps the context
 * that the container was set up with.
 */
public final class H5Environment {
    private static Context context;

    public static void setContext(Context context) {
        H5Environment.context = context;
    }
}
