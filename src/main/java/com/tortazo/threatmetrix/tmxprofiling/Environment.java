package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;

/** What the device key code may use on this API level. */
public class Environment {
    public static class BuildInfo {
        public static class Version {
            public static final int sdkInt = Build.VERSION.SDK_INT;
        }

        public static class VersionCodes {
            /** KeyPairGeneratorSpec is for the levels below this one; KeyGenParameterSpec from it on. */
            public static final int keyPairSpecLimit = 23;
        }
    }

    public static class Features {
        public static boolean useKeyInfoHelper() {
            return BuildInfo.Version.sdkInt >= BuildInfo.VersionCodes.keyPairSpecLimit;
        }

        public static boolean supportsKeyChain() {
            return BuildInfo.Version.sdkInt >= 18;
        }

        public static boolean isKeyStoreSupported() {
            return BuildInfo.Version.sdkInt >= 18;
        }

        public static boolean hasKeyStore() {
            return isKeyStoreSupported();
        }
    }
}
