package com.ap.drabelio.hot.download;

import com.alipay.zoloz.config.ZolozEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Replacement for the eKYC vendor SDK's model download service (absent from this source): a local
 * bio service that fetches a model file and its MD5 (lowercase hex) from the eKYC server that the
 * SDK's environment names, at model/NAME and model/NAME.md5.
 */
public class ModelLoadService {
    /** The current MD5 of the model on the server. */
    public String md5(String modelName) throws IOException {
        HttpURLConnection connection = open(modelName + ".md5");
        try (InputStream in = connection.getInputStream()) {
            byte[] text = new byte[64];
            int length = in.read(text);
            return new String(text, 0, Math.max(length, 0), "UTF-8").trim();
        }
    }

    /** Copies the model into out, telling the listener of the progress; gives the server's MD5 of it. */
    public String download(String modelName, OutputStream out, ModelDownloadListener listener) throws IOException {
        HttpURLConnection connection = open(modelName);
        long total = connection.getContentLengthLong();
        long sofar = 0;
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                sofar += n;
                listener.onProgress(modelName, total, sofar);
            }
        }
        return connection.getHeaderField("X-Model-MD5");
    }

    private static HttpURLConnection open(String path) throws IOException {
        String server = ZolozEnvironment.getInstance().getServerUrl();
        if (server == null) {
            throw new IOException("No eKYC server");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/model/" + path).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for model " + path);
        }
        return connection;
    }
}
