package com.drabelio.webcontainer.util;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container unzip helper, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class ZipUtil {
    public static boolean unzip(Context context, int resId, String targetPath) {
        return false;
    }

    public static boolean assetPathUnzip(Context context, String assetPath, String targetPath) {
        return false;
    }
}
