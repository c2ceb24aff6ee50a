/*
 * Reads a whole file into memory in 1 KB chunks and returns either the raw bytes or the MD5 digest
 * that SignHelper.MD5 computes from them. Both methods log failures through BioLog and return null
 * instead of throwing.
 */
package com.ap.drabelio.hot.download;

import android.text.TextUtils;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.utils.SignHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * Any Throwable yields null, including a null or empty name that cannot be opened.
     */
    public static String getFileMD5(String filename) {
        String result = null;

        try {
            File file = new File(filename);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            try (InputStream inputStream = new FileInputStream(file)) {

                byte[] tmp = new byte[1024];
                int read = 0;

                // read returns -1 at end of stream. Only the count actually read is copied, so a
                // short final chunk adds no stale bytes.
                while (-1 != (read = inputStream.read(tmp))) {
                    bos.write(tmp, 0, read);
                }
            }

            // Closing a ByteArrayOutputStream has no effect, and toByteArray still works
            // afterwards.
            bos.close();

            byte[] bytes = bos.toByteArray();
            result = SignHelper.MD5(bytes);

        } catch (Throwable e) {
            BioLog.e(e);
        }

        return result;
    }


    public static byte[] getFileBytes(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        byte[] result = null;

        try {
            File file = new File(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            try (InputStream inputStream = new FileInputStream(file)) {

                byte[] tmp = new byte[1024];
                int read = 0;

                while (-1 != (read = inputStream.read(tmp))) {
                    bos.write(tmp, 0, read);
                }
            }

            bos.close();

            result = bos.toByteArray();

        } catch (Exception e) {
            BioLog.e(e.getMessage());
        }

        return result;
    }
}
