package com.drabelio.webcontainer.util;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container file helper, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class FileUtil {
    public static boolean exists(String path) {
        return false;
    }
}
