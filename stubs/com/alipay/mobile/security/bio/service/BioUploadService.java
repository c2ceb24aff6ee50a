package com.alipay.mobile.security.bio.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.security.bio.utils.BioLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement for the eKYC vendor SDK's bio framework upload service (absent from this source):
 * posts each upload item to the eKYC server's /upload as JSON (bisToken, and content and contentSig
 * in base64) off the main thread, and hands the server's answer (productRetCode, subCode, subMsg)
 * to the callbacks on the main thread. An upload that can't reach the server answers 3001, one that
 * the server refuses 3002.
 */
public class BioUploadService {
    private final String serverUrl;
    private final List<BioUploadCallBack> callBacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BioUploadService(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void clearUp() {
        callBacks.clear();
    }

    public void addCallBack(BioUploadCallBack callBack) {
        callBacks.add(callBack);
    }

    public void upload(BioUploadItem item) {
        JSONObject body = new JSONObject();
        body.put("bisToken", item.bisToken);
        body.put("content", Base64.encodeToString(item.content, Base64.NO_WRAP));
        body.put("contentSig", Base64.encodeToString(item.contentSig, Base64.NO_WRAP));
        new Thread(() -> {
            BioUploadResult result = post(body.toJSONString());
            if (item.isNeedSendResponse) {
                mainHandler.post(() -> {
                    for (BioUploadCallBack callBack : callBacks) {
                        callBack.onResponse(result);
                    }
                });
            }
        }, "BioUpload").start();
    }

    private BioUploadResult post(String body) {
        BioUploadResult result = new BioUploadResult();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/upload").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                result.productRetCode = 3002;
                result.subMsg = "HTTP " + status;
                return result;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                return JSON.parseObject(answer.toString("UTF-8"), BioUploadResult.class);
            }
        } catch (IOException e) {
            BioLog.e(e);
            result.productRetCode = 3001;
            result.subMsg = e.toString();
            return result;
        }
    }
}
