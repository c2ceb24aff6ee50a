/*
 * Singleton that supplies model files by name from a cache directory and downloads them through
 * ModelLoadService when they are absent. Concurrent requests for the same name are merged.
 * Listeners wait in a per-name set guarded by LOCK_OF_DOWNLOAD, only the first request starts a
 * ModelDownloadTask, and the internal listener passes the task's success or download failure to
 * every waiting listener before removing the entry. A file already in the cache is reported at
 * once and then handed to a ModelCheckTask.
 */
package com.ap.drabelio.hot.download;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ZolozEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ModelLoadManager {

    /**
     * Both flags return false. A caller that passes one of them as download's needCheck therefore
     * gets immediate success with a null path.
     */
    public static boolean needDownloadDocModel() {
        return false;
    }

    public static boolean needDownloadFaceModel() {
        return false;
    }

    /**
     * doc模型md5
     */
    public static String docModelMD5() {
        return "5e8cc588c1e5b995fb3487cdb2bdb836";
    }

    /**
     * face模型md5
     */
    public static String faceModelMD5() {
        return "4d3242a49f81b1593f8c233622cf7cc4";
    }

    private static ModelLoadManager sInstance = null;

    private ModelLoadManager() {
        mModelLoadService = BioServiceManager.getLocalService(ZolozEnvironment.getInstance()
              .getContext(), ModelLoadService.class);

    }

    /**
     * The instance is created lazily on the first call. Its constructor looks up ModelLoadService
     * through ZolozEnvironment's context, so that context is needed by then.
     */
    public static ModelLoadManager getInstance() {
        if (sInstance == null) {
            synchronized (ModelLoadManager.class) {
                if (sInstance == null) {
                    sInstance = new ModelLoadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keyed by model name. A key is present while a download for that name is pending, and it is
     * removed once success or download failure has been passed on.
     */
    private final Map<String, HashSet<ModelDownloadListener>> mDownloadListenerMap = new HashMap<>();

    private final Object LOCK_OF_DOWNLOAD = new Object();

    private ModelDownloadListener mModelDownloadListener = new ModelDownloadListener() {

        @Override
        public void onSuccess(String modelName, String fileFullName) {
            // Passes the downloaded path to every listener waiting on this model through
            // dealLoadSuccess.
            dealLoadSuccess(modelName, fileFullName);
        }

        @Override
        public void onError(String modelName, Throwable throwable) {
            if (throwable instanceof InvalidFileException) {
            } else if (throwable instanceof FileDownloadFailedException) {
                dealDownloadFail(modelName);
            }
        }

        @Override
        public void onProgress(String modelName, long total, long sofar) {

        }

        @Override
        public void onStart() {

        }
    };

    private ModelLoadService mModelLoadService;
    private final String DIR_OF_MODEL = "zolozmodel";

    private final String SUFFIX_OF_MODEL = "_inner";

    /**
     * 下载模型
     * @param needCheck 是否需要下载，false时直接回调成功，路径为null
     * @param modelName 模型名
     * @param listener 下载回调
     */
    public void download(boolean needCheck, String modelName, ModelDownloadListener listener) {
        // needCheck false short-circuits everything: the listener gets success with a null path,
        // with no cache lookup and no listener registration.
        if (!needCheck) {
            listener.onSuccess(modelName, null);
            return;
        }

        // A null or empty name returns silently, and the listener is never called.
        if (TextUtils.isEmpty(modelName)) {
            return;
        }

        Context context = ZolozEnvironment.getInstance().getContext();
        // Cache layout is cacheDir/zolozmodel/modelName_inner. For example, model "face" resolves
        // to .../zolozmodel/face_inner.
        String dirDownload = context.getCacheDir() + File.separator + DIR_OF_MODEL;

        String cacheFile = dirDownload + File.separator + modelName + SUFFIX_OF_MODEL;

        // 判断本地是否有可用文件
        boolean cache = false;
        try {
            File fileCache = new File(cacheFile);
            cache = fileCache.exists();
        } catch (Throwable throwable) {
            BioLog.e(throwable);
        }
        if (cache) {

            // An existing file is reported immediately on existence alone. ModelCheckTask then
            // runs asynchronously on it after the listener has already been called.
            listener.onSuccess(modelName, cacheFile);
            new ModelCheckTask().execute(modelName, cacheFile);
            return;
        }
        // This is set inside the lock, so only one caller per model name starts the download.
        // Later callers for that name just join the existing listener set.
        boolean isFirstListener = false;

        synchronized (LOCK_OF_DOWNLOAD) {
            HashSet<ModelDownloadListener> listenerSet = mDownloadListenerMap.get(modelName);
            if (listenerSet == null) {
                listenerSet = new HashSet<>();
                mDownloadListenerMap.put(modelName, listenerSet);
                isFirstListener = true;
            }
            listenerSet.add(listener);
        }
        // dealDownload runs outside this lock and takes the lock again itself to send onStart.
        if (isFirstListener) {
            dealDownload(cacheFile, dirDownload, modelName);
        }

    }

    /**
     * Removing a listener leaves the map entry in place even if its set becomes empty. The pending
     * download still finishes and clears the entry.
     */
    public void removeSingleListener(String modelName, ModelDownloadListener listener) {
        if (!TextUtils.isEmpty(modelName) && listener != null) {
            synchronized (LOCK_OF_DOWNLOAD) {
                if (mDownloadListenerMap.containsKey(modelName)) {
                    HashSet<ModelDownloadListener> listenerSet = mDownloadListenerMap
                          .get(modelName);
                    if (listenerSet != null) {
                        if (listenerSet.contains(listener)) {
                            listenerSet.remove(listener);
                        }
                    }

                }
            }
        }
    }

    /**
     * Every waiter is notified with the downloaded path, and then the entry is removed, so the
     * next request for this name starts a new cache check and download.
     */
    final void dealLoadSuccess(String modelName, String cacheFile) {
        synchronized (LOCK_OF_DOWNLOAD) {
            if (mDownloadListenerMap.containsKey(modelName)) {
                HashSet<ModelDownloadListener> listenerSet = mDownloadListenerMap.get(modelName);
                if (listenerSet != null) {
                    for (ModelDownloadListener listener : listenerSet) {
                        listener.onSuccess(modelName, cacheFile);
                    }
                    listenerSet.clear();
                }
                mDownloadListenerMap.remove(modelName);
            }
        }
    }

    private void dealDownload(String cacheFile, String dirDownload, String modelName) {
        BioLog.i("dealCacheFail_fileMD5 " + modelName);
        synchronized (LOCK_OF_DOWNLOAD) {
            if (mDownloadListenerMap.containsKey(modelName)) {
                HashSet<ModelDownloadListener> listenerSet = mDownloadListenerMap.get(modelName);
                if (listenerSet != null) {
                    for (ModelDownloadListener listener : listenerSet) {
                        // onStart reaches only the listeners registered at this moment. Callers
                        // that join while the download runs receive no onStart.
                        listener.onStart();
                    }
                }
            }
        }
        // The task is given the internal listener rather than the callers' listeners, so its
        // results come back through this class's handlers.
        new ModelDownloadTask(mModelLoadService, mModelDownloadListener).execute(cacheFile,
                dirDownload, modelName);
    }

    final void dealDownloadFail(String modelName) {
        BioLog.i("dealDownloadFail_fileMD5 " + modelName);
        synchronized (LOCK_OF_DOWNLOAD) {
            if (mDownloadListenerMap.containsKey(modelName)) {
                HashSet<ModelDownloadListener> listenerSet = mDownloadListenerMap.get(modelName);
                if (listenerSet != null) {
                    for (ModelDownloadListener listener : listenerSet) {
                        // Each waiting listener receives its own new FileDownloadFailedException,
                        // and then the set and map entry are cleared.
                        listener.onError(modelName, new FileDownloadFailedException());
                    }
                    listenerSet.clear();
                }
                mDownloadListenerMap.remove(modelName);
            }
        }
    }
}
