package com.ap.drabelio.hot.download;

/**
 * Replacement for the eKYC vendor SDK's model download listener (absent from this source): hears a
 * download's start, progress, and its success with the file or its error.
 */
public interface ModelDownloadListener {
    void onSuccess(String modelName, String fileFullName);

    void onError(String modelName, Throwable throwable);

    void onProgress(String modelName, long total, long sofar);

    void onStart();
}
