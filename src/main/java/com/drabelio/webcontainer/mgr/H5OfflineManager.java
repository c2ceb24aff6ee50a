/*
 * Prepares a local copy of the offline web bundle and maps page URLs onto files in it. A caller
 * sets the source (an asset path or a resource id) and the unzip base name, then calls init, which
 * unzips on a background thread and records the target folder in baseTargetPath. getCacheUrl then
 * rewrites a URL to a local file path when that file exists in the folder. The lock latch is
 * counted down on every exit from init, either at once or after the background unzip.
 */
package com.drabelio.webcontainer.mgr;

import android.content.Context;
import android.net.Uri;

import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.util.FileUtil;
import com.drabelio.webcontainer.util.ZipUtil;

import java.util.concurrent.CountDownLatch;

public class H5OfflineManager {

    int offResId;
    boolean isReady;
    /**
     * Defaults to true, so offline mode is on until setConfigOK(false) is called.
     */
    private boolean isConfigOK = true;
    String web_off_path;
    String baseTargetPath;
    CountDownLatch lock = new CountDownLatch(1);
    String unzipBaseName;
    /**
     * Target subfolder under the app files directory, used only when no asset path was set.
     */
    String endPath = "/config/ekyc_web";

    /**
     * Precondition: set either the asset path or the resource id, and the unzip base name, before
     * calling. If init is called again while isReady is still false, the latch is replaced and a
     * second unzip starts.
     */
    public void init(Context context) {
        if (context == null) {
            lock.countDown();
            return;
        }
        if (!isConfigOK) {
            H5Log.e("H5OfflineManager", "isConfigOK is false from ekyc init config");
            lock.countDown();
            return;
        }

        if (!isReady) {
            // A fresh latch is needed because a latch cannot be reset once it has reached zero.
            lock = new CountDownLatch(1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A set asset path takes precedence over offResId, whatever value offResId
                    // holds.
                    if (web_off_path != null) {
                        // use asset zip
                        baseTargetPath = context.getFilesDir().getPath() + "/" + unzipBaseName + "/ekyc_web";
                        isReady = ZipUtil.assetPathUnzip(context, web_off_path, baseTargetPath);
                        H5Log.d("H5OfflineManager", "resourceId have not been set, unzip from assets");
                    } else {
                        baseTargetPath = context.getFilesDir().getPath() + endPath;
                        H5Log.d("H5OfflineManager", " unzip base path " + baseTargetPath);
                        isReady = ZipUtil.unzip(context, offResId, baseTargetPath);
                        H5Log.d("H5OfflineManager", " unzip base path ok? " + isReady);

                    }
                    // Counted down whether the unzip succeeded or not, so isReady must be checked
                    // for the outcome.
                    lock.countDown();
                }
            }).start();
        }
    }

    public String getCacheUrl(String url) {

        if (url == null) {
            return "";
        }
        if (isRunOffline()) {
            String fileName = parseSuffixUrl(url);
            String localPath = baseTargetPath + "/" + fileName;
            if (FileUtil.exists(localPath)) {
                localPath += url.substring(url.lastIndexOf(fileName) + fileName.length());
                return localPath;
            } else {
                H5Log.w("H5OfflineManager", "error local zip don't exist this page " + localPath);
            }
        } else {
            H5Log.d("H5OfflineManager", "don't run offline");
        }
        return "";
    }

    private String parseSuffixUrl(String url) {
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        H5Log.d("H5OfflineManager", "fileName");
        return fileName;
    }

    /**
     * Depends only on the config flag, not on isReady, so a URL can be mapped before the unzip has
     * finished.
     */
    public boolean isRunOffline() {
        return isConfigOK;
    }

    public void setConfigOK(boolean configOK) {
        isConfigOK = configOK;
    }

    public void setOffResId(int offResId) {
        this.offResId = offResId;
    }

    public int getOffResId() {
        return offResId;
    }

    public void setWebAssetPath(String assetPath) {
        web_off_path = assetPath;
    }

    /**
     * Only clears the ready flag, which makes the next init unzip again; unzipped files are left
     * in place.
     */
    public void release() {
        isReady = false;
    }

    public void setUnzipBaseName(String unzipBaseName) {
        this.unzipBaseName = unzipBaseName;
    }

    public String getUnzipBaseName() {
        return unzipBaseName;
    }
}
