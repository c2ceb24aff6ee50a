package com.drabelio.android.phone.zbehavior.subcode;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's behaviour check sub codes (absent from this source): as the
 * document-chip step's ResultCode, "ZBEHAVIOR" and the result code, each with its message. 202 is
 * the user's cancel, 205 a system error and 208 an upload that got no answer from the server; the
 * others are named by their codes only, as nothing here gives them.
 */
public final class SubCodes {
    public static final String SUB_CODE_202 = "ZBEHAVIOR202";
    public static final String SUB_CODE_203 = "ZBEHAVIOR203";
    public static final String SUB_CODE_205 = "ZBEHAVIOR205";
    public static final String SUB_CODE_207 = "ZBEHAVIOR207";
    public static final String SUB_CODE_208 = "ZBEHAVIOR208";
    public static final String SUB_CODE_209 = "ZBEHAVIOR209";
    public static final String SUB_CODE_301 = "ZBEHAVIOR301";

    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(SUB_CODE_202, "CANCEL");
        MESSAGES.put(SUB_CODE_203, "FAIL_203");
        MESSAGES.put(SUB_CODE_205, "SYSTEM_ERROR");
        MESSAGES.put(SUB_CODE_207, "FAIL_207");
        MESSAGES.put(SUB_CODE_208, "NETWORK_ERROR");
        MESSAGES.put(SUB_CODE_209, "FAIL_209");
        MESSAGES.put(SUB_CODE_301, "FAIL_301");
    }

    public static String getMessage(String subCode) {
        return MESSAGES.get(subCode);
    }
}
