package com.alipay.zoloz.toyger.blob;

import java.util.List;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob encoder base (obfuscated name), absent
 * from this source: only the members that the eKYC files use, and they do nothing; no present code
 * runs it.
 */
public abstract class c<T> {
    protected d crypto;
    protected ConvertManager mConvertManager;

    public c(int version) {
    }

    public abstract boolean isUTF8();

    public abstract byte[] getKey();

    public abstract byte[] generateBlob(List<T> list, Map<String, Object> map);

    public interface ConvertManager {
        byte[] a(com.alipay.zoloz.toyger.blob.a.c message);
    }
}
