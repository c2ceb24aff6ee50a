/*
 * Exposes one shared KeyStoreSupport whose isSupported answer comes straight from
 * Environment.Features.isKeyStoreSupported.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/** The key store support that KeyInfoHelper checks. */
public class PlatformWrapper {
    public static final KeyStoreSupport keyStoreSupport = new KeyStoreSupport();

    public static class KeyStoreSupport {
        public boolean isSupported() {
            return Environment.Features.isKeyStoreSupported();
        }
    }
}
