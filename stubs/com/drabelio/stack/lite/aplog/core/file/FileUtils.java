package com.drabelio.stack.lite.aplog.core.file;

import java.io.File;

/**
 * Compile-only declaration of the eKYC vendor SDK's log file helper, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class FileUtils {
    public static void deleteFile(File file) {
    }
}
