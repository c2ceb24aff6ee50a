package com.ap.drabelio.hot.download;

import android.os.AsyncTask;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Replacement for the eKYC vendor SDK's model download (absent from this source): fetches the model
 * (cacheFile, dir, name) into dir off the main thread; the file takes its cache name only when its
 * MD5 is the server's. The listener hears the progress, then success with the file, or an error: a
 * {@link FileDownloadFailedException} when the download failed, an {@link InvalidFileException}
 * when the file is not the server's.
 */
public class ModelDownloadTask extends AsyncTask<String, Void, Exception> {
    private final ModelLoadService service;
    private final ModelDownloadListener listener;
    private String modelName;
    private String cacheFile;

    public ModelDownloadTask(ModelLoadService service, ModelDownloadListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    protected Exception doInBackground(String... args) {
        cacheFile = args[0];
        modelName = args[2];
        File part = new File(args[1], modelName + ".part");
        part.getParentFile().mkdirs();
        String md5;
        try (OutputStream out = new FileOutputStream(part)) {
            md5 = service.download(modelName, out, listener);
        } catch (IOException e) {
            BioLog.e(e);
            part.delete();
            return new FileDownloadFailedException();
        }
        if (md5 == null || !md5.equals(FileUtils.getFileMD5(part.getPath())) || !part.renameTo(new File(cacheFile))) {
            part.delete();
            return new InvalidFileException();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error == null) {
            listener.onSuccess(modelName, cacheFile);
        } else {
            listener.onError(modelName, error);
        }
    }
}
