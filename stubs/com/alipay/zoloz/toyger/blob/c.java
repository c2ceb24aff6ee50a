package com.alipay.zoloz.toyger.blob;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's blob encoder base (obfuscated name, absent from this
 * source): its convert manager serialises a blob message as JSON and encrypts it with the encoder's
 * crypto.
 */
public abstract class c<T> {
    protected d crypto;
    protected ConvertManager mConvertManager = message -> crypto.b(JSON.toJSONString(message).getBytes(StandardCharsets.UTF_8));

    public c(int version) {
    }

    public abstract boolean isUTF8();

    public abstract byte[] getKey();

    public abstract byte[] generateBlob(List<T> list, Map<String, Object> map);

    public interface ConvertManager {
        byte[] a(com.alipay.zoloz.toyger.blob.a.c message);
    }
}
