package com.drabelio.stack.lite.aplog.core.file;

import java.io.File;

/**
 * The eKYC vendor SDK's log file helper, absent from this source: deletes a file or a directory
 * with all it holds.
 */
public final class FileUtils {
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
