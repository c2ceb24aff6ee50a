package com.ap.drabelio.hummer.api;

/**
 * Replacement for the eKYC vendor SDK's session result (its SDK entry is absent from this source):
 * the sub code of the step that ended the session.
 */
public class ZLZResponse {
    public String retCode;

    public ZLZResponse(String retCode) {
        this.retCode = retCode;
    }
}
