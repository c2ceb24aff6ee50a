/*
 * Lists the scan outcomes, each pairing a numeric code with a sub-code string and a message.
 * Callers pass the number around and map it back with getCode.
 */
package com.drabelio.nfc.api;

public enum ResultCode {
    Success("SUCCESS", 1000, "ZNFC1000"),
    FAIL_PARAM("FAIL_PARAM", 2001, "ZNFC2001"),
    FAIL_INVALIDKEY("FAIL_INVALIDKEY", 2002, "ZNFC2002"),
    FAIL_READ_ERROR("FAIL_READ_ERROR", 2003, "ZNFC2003"),
    FAIL_NFC_PERMISSION("FAIL_NFC_PERMISSION", 2004, "ZNFC2004"),
    FAIL_NFC_DEVICE_NOT_SUPPORT("FAIL_NFC_DEVICE_NOT_SUPPORT", 2005, "ZNFC2005"),
    CANCEL("CANCEL", 3000, "ZNFC3000"),
    NETWORK_ERROR("NETWORK_ERROR", 3001, "ZNFC3001"),
    FAIL_MAYBE_DOUBLE_CLICK("FAIL_MAYBE_DOUBLE_CLICK", 2099, "ZNFC2099"),
    FAIL_MAYBE_CONFIG_NULL("FAIL_MAYBE_CONFIG_NULL", 2100, "ZNFC2100");

    public int code;
    public String subCode;
    public String message;

    /**
     * Returns the constant with that code; unknown codes fall back to FAIL_READ_ERROR.
     */
    public static ResultCode getCode(int code) {
        // A linear scan over all ten constants; for example, 3001 yields NETWORK_ERROR. The method
        // never returns null, so callers need no null check.
        for (ResultCode c : ResultCode.values()) {
            if (code == c.code) {
                return c;
            }
        }
        return FAIL_READ_ERROR;
    }

    /**
     * The arguments come in the order message, code, sub-code, which differs from the order of the
     * field declarations.
     */
    ResultCode(String message, int code, String subCode) {
        this.message = message;
        this.code = code;
        this.subCode = subCode;
    }

}
