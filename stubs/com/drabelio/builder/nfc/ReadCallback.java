package com.drabelio.builder.nfc;

import java.util.HashMap;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip read status callback, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface ReadCallback {
    void onStatus(int state, HashMap data);
}
