package com.drabelio.android.phone.zbehavior.subcode;

/**
 * Compile-only declaration of the eKYC vendor SDK's behaviour check sub-codes, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class SubCodes {
    public static String SUB_CODE_202;
    public static String SUB_CODE_203;
    public static String SUB_CODE_205;
    public static String SUB_CODE_207;
    public static String SUB_CODE_208;
    public static String SUB_CODE_209;
    public static String SUB_CODE_301;

    public static String getMessage(String subCode) {
        return null;
    }
}
