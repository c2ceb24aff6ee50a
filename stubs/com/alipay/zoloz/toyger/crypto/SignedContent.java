package com.alipay.zoloz.toyger.crypto;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Replacement for the eKYC vendor SDK's signed upload content (absent from this source): content is
 * a JSON object of the wrapped key and the encrypted blob, both base64, in UTF-8 (else ASCII), and
 * signature is the SHA-256 digest of content, which the server checks.
 */
public class SignedContent {
    public byte[] content;
    public byte[] signature;

    public SignedContent(byte[] blob, byte[] key, boolean utf8) {
        JSONObject json = new JSONObject();
        json.put("key", Base64.encodeToString(key, Base64.NO_WRAP));
        json.put("blob", Base64.encodeToString(blob, Base64.NO_WRAP));
        Charset charset = utf8 ? StandardCharsets.UTF_8 : StandardCharsets.US_ASCII;
        content = json.toJSONString().getBytes(charset);
        try {
            signature = MessageDigest.getInstance("SHA-256").digest(content);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
