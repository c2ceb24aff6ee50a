package com.drabelio.webcontainer.util;

import java.io.File;

/**
 * The eKYC vendor SDK's web container file helper, absent from this source.
 */
public final class FileUtil {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
