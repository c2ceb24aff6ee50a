/*
 * Reports whether the device screen is interactive, and answers true whenever it can't check. That
 * covers an unsupported compat environment, API levels below KITKAT_WATCH, a power service that
 * isn't a PowerManager, and any exception. Only a completed PowerManager.isInteractive() call can
 * return false.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import javax.annotation.Nonnull;

public class DeviceInteractivity {
    private final static String logTag = DebugLog.tagFor(DeviceInteractivity.class);

    public static boolean isScreenInteractive(@Nonnull Context context) {
        if (PrefsEnvironment.Compat.isSupported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                try {
                    Object service = context.getSystemService(Context.POWER_SERVICE);
                    if (!(service instanceof PowerManager)) {
                        return true;
                    } else {
                        PowerManager powerManager = (PowerManager)service;

                        return powerManager.isInteractive();
                    }
                } catch (SecurityException se) {
                    // A refused permission is logged and reported, then falls through to the final
                    // true; other exceptions are only logged.
                    DebugLog.ReleaseLogger.logInfoWithArg(logTag, "User refuse granting permission {}", se.toString());
                    ErrorReporter.report(se);
                } catch (Exception exception) {
                    DebugLog.infoMessage(logTag, exception.toString());
                    return true;
                }
            }
        }

        return true;
    }

    private DeviceInteractivity() {}
}
