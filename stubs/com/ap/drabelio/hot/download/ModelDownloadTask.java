package com.ap.drabelio.hot.download;

/**
 * Compile-only declaration of the eKYC vendor SDK's model download, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ModelDownloadTask {
    public ModelDownloadTask(ModelLoadService service, ModelDownloadListener listener) {
    }

    public void execute(String... args) {
    }
}
