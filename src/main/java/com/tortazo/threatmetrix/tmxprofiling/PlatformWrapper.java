package com.tortazo.threatmetrix.tmxprofiling;

/** The API level and key store support that KeyInfoHelper checks. */
public class PlatformWrapper {
    public static final KeyStoreSupport keyStoreSupport = new KeyStoreSupport();

    public static class KeyStoreSupport {
        public boolean isSupported() {
            return Environment.Features.isKeyStoreSupported();
        }
    }

    public static class Build {
        public static class VERSION {
            public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
        }
    }
}
