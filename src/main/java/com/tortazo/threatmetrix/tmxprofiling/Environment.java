/*
 * Static API-level checks, each comparing Build.VERSION.SDK_INT with a fixed version code, so an
 * answer never changes within a process.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;

/** What the device key code may use on this API level. */
public class Environment {
    public static class Features {
        /** KeyPairGeneratorSpec is for the levels below M; KeyGenParameterSpec from it on. */
        public static boolean useKeyInfoHelper() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }

        public static boolean supportsKeyChain() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        public static boolean isKeyStoreSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        /**
         * supportsKeyChain and isKeyStoreSupported share the JELLY_BEAN_MR2 threshold, and
         * hasKeyStore delegates to isKeyStoreSupported, so all three always agree.
         */
        public static boolean hasKeyStore() {
            return isKeyStoreSupported();
        }
    }
}
