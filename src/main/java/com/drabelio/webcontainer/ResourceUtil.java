/*
 * Reads a raw resource into one UTF-8 String, returning an empty string when there is no context
 * or reading fails.
 */
package com.drabelio.webcontainer;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtil {

    public static String loadAsset(Context context, int resId) {
        if (context == null) {
            return "";
        } else {
            Resources resources = context.getResources();
            BufferedReader bufferedReader = null;
            StringBuilder stringBuilder = new StringBuilder();
            InputStream inputStream = null;
            try {
                // openRawResource throws Resources.NotFoundException for an unknown id, which is
                // unchecked and is not caught by the IOException handler below.
                inputStream = resources.openRawResource(resId);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String newLine;
                // readLine strips line terminators and nothing is appended between lines, so a
                // file containing "a\nb" yields "ab".
                while ((newLine = bufferedReader.readLine()) != null) {
                    stringBuilder.append(newLine);
                }
                bufferedReader.close();
                return stringBuilder.toString();
            }catch (IOException e){
                H5Log.e("H5Utils",e);
            } finally {
                try {
                    if (bufferedReader != null)
                        bufferedReader.close();
                    if (inputStream != null)
                        bufferedReader.close();
                } catch (final Exception e) {
                    H5Log.e("H5Utils", e);
                }
            }
        }
        return "";
    }
}
