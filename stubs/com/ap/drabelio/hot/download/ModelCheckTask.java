package com.ap.drabelio.hot.download;

/**
 * Compile-only declaration of the eKYC vendor SDK's cached model check, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ModelCheckTask {
    public void execute(String... args) {
    }
}
