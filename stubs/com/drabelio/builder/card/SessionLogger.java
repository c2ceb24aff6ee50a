package com.drabelio.builder.card;

import android.nfc.tech.IsoDep;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip transport, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class SessionLogger {
    public SessionLogger(IsoDep isoDep) {
    }
}
