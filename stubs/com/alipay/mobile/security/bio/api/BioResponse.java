package com.alipay.mobile.security.bio.api;

import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's bio framework response (absent from this source): a step's
 * answer to the session, sent as JSON in a local broadcast. Result 500 is a success.
 */
public class BioResponse {
    public static final int RESULT_SUCCESS = 500;

    public String subCode;
    public String subMsg;
    private boolean success;
    private String token;
    private String resultMessage;
    private int result;
    private String tag;
    private Map<String, String> ext;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String message) {
        this.resultMessage = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
