package com.alipay.alipaysecuritysdk.modules.x;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's security module reporter (obfuscated name),
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public final class ai {
    public static void c(String module, String action, String code, Map<String, String> data) {
    }
}
