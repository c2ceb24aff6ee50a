package com.drabelio.builder.passport;

import com.drabelio.builder.card.ApduResponse;
import com.drabelio.builder.card.SessionLogger;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip session, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class PassportSession {
    public PassportSession(SessionLogger logger) {
    }

    public void openSession() {
    }

    public void preDoBac() {
    }

    public void doBac(MrzKey key) {
    }

    public ApduResponse readFile(short fileId) {
        return null;
    }

    public boolean isConnectionLost(Exception error) {
        return false;
    }
}
