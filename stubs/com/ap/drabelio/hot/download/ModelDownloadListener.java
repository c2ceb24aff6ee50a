package com.ap.drabelio.hot.download;

/**
 * Compile-only declaration of the eKYC vendor SDK's model download listener, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface ModelDownloadListener {
    void onSuccess(String modelName, String fileFullName);

    void onError(String modelName, Throwable throwable);

    void onProgress(String modelName, long total, long sofar);

    void onStart();
}
