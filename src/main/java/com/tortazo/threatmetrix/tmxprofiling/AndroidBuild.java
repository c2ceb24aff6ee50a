package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;

/** The build facts and clock that the engine reads; SystemInfo and Environment2 are this wrapper too. */
public class AndroidBuild {
    public static final Clock clock = new Clock();

    public static class Clock {
        public static long now() {
            return System.currentTimeMillis();
        }

        public long nanoTime() {
            return System.nanoTime();
        }
    }

    public static class BuildInfo {
        public static final String brand = Build.BRAND;
        public static final String manufacturer = Build.MANUFACTURER;
        public static final String device = Build.DEVICE;
        public static final String model = Build.MODEL;

        public static class VersionFields {
            public static final int sdkInt = Build.VERSION.SDK_INT;
            public static final String release = Build.VERSION.RELEASE;
            public static final String securityPatchLevel = Build.VERSION.SDK_INT >= 23 ? Build.VERSION.SECURITY_PATCH : "";
        }

        /** The VPN checkers by API level: callbacks from 29, the active network on 23 to 28, all networks on 22. */
        public static class ApiLevels {
            public static final int apiLevelLow = 23;
            public static final int apiLevelHigh = 28;
            public static final int apiLevelEqual = 22;
            public static final int apiLevelMin = 29;
            public static final int INTERACTIVE_API = 20;
            public static final int PARENT_PID_API = 21;
        }
    }
}
