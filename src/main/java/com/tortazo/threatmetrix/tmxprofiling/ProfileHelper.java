/*
 * Both methods do nothing: getPushToken always returns null and collectData reads nothing, so
 * callers must handle a missing token.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import javax.annotation.Nullable;

/**
 * The push token that a profile carries. The app bundles no push service, so there is no token to
 * collect and the profile carries none.
 */
public final class ProfileHelper {
    private ProfileHelper() {
    }

    @Nullable
    public static String getPushToken() {
        return null;
    }

    public static void collectData() {
        // No push service in the app: nothing to read.
    }
}
