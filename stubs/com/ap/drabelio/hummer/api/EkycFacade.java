package com.ap.drabelio.hummer.api;

/**
 * Replacement for the eKYC vendor SDK's eKYC facade (its SDK entry is absent from this source):
 * forceRelease ends a running session without a callback, as {@link ZLZFacade#release()} does.
 */
public final class EkycFacade {
    private static final EkycFacade INSTANCE = new EkycFacade();

    public static EkycFacade getInstance() {
        return INSTANCE;
    }

    public void forceRelease() {
        ZLZFacade.getInstance().release();
    }
}
