package com.ap.drabelio.hummer.api;

/**
 * Replacement for the eKYC vendor SDK's session callback (its SDK entry is absent from this
 * source): completed once every step succeeded, interrupted at the first step that did not.
 */
public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
