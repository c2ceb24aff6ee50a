/*
 * encode reads the stored ID and, when it is empty, makes and stores a new one, so later calls
 * return the same value.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.security.SecureRandom;
import java.util.Locale;

import javax.annotation.Nullable;

/** The device's software ID: made once as 16 random bytes in hex and kept by the ID provider. */
public final class SoftwareIdEncoder {
    private SoftwareIdEncoder() {
    }

    @Nullable
    public static String encode(@Nullable IdProvider idProvider) {
        if (idProvider == null) {
            return null;
        }
        String id = idProvider.getStringOption(ProfilingPrefs.MOBILE_SDK_PREFS_KEY);
        if (StringUtils.isEmpty(id)) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x prints a negative byte as its unsigned value, so -1 becomes "ff". 16 bytes
                // give a 32-character ID.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            id = sb.toString();
            idProvider.setStringOption(ProfilingPrefs.MOBILE_SDK_PREFS_KEY, id);
        }
        return id;
    }
}
