package com.drabelio.webcontainer.util;

import android.content.Context;

import com.drabelio.webcontainer.H5Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The eKYC vendor SDK's web container unzip helper, absent from this source: it unpacks a zip from
 * a raw resource or an asset into a directory; false when it can't.
 */
public final class ZipUtil {
    private static final String TAG = "ZipUtil";

    public static boolean unzip(Context context, int resId, String targetPath) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return unzip(in, targetPath);
        } catch (IOException | RuntimeException e) {
            H5Log.e(TAG, e);
            return false;
        }
    }

    public static boolean assetPathUnzip(Context context, String assetPath, String targetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return unzip(in, targetPath);
        } catch (IOException | RuntimeException e) {
            H5Log.e(TAG, e);
            return false;
        }
    }

    private static boolean unzip(InputStream in, String targetPath) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(targetPath, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = zip.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return true;
    }
}
