/*
 * Reads the default display's real size and DisplayMetrics once, in the constructor, and serves
 * them from fields afterwards. The getDefaultDisplay method is found by reflection when the class
 * loads, while the display itself comes from the context's window service. Every getter falls back
 * to zero. The pixel sizes fall back from the real size to Display.getSize, and the inch sizes
 * need both a display and a real size.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ScreenMetricsReader extends ReflectionHelper {
    private static final String LOG_TAG = DebugLog.tagFor(ScreenMetricsReader.class);

    /**
     * Looked up once when the class loads. Without getDefaultDisplay, the constructor leaves every
     * field at its default and the getters return 0.
     */
    @Nullable
    private static final Class<?> windowManagerClass = findClass(ReflectionHelper.SystemClass.WINDOW_MANAGER);
    @Nullable
    private static final Method getDefaultDisplayMethod = findMethod(windowManagerClass, "getDefaultDisplay");

    /**
     * Null until the constructor gets a WindowManager; each getter that reads it checks for null
     * first.
     */
    private Display display;
    @Nullable
    private Point realSize;
    @Nonnull
    private DisplayMetrics metrics = new DisplayMetrics();

    public int getWidthPixels() {
        return metrics.widthPixels;
    }

    public float getSmallestSizeInches() {
        // Inches are pixels divided by dpi. Example: 1080 px at an xdpi of 420 gives about 2.57
        // in. The smallest side uses xdpi and the largest uses ydpi.
        if (realSize == null || display == null) {
            return 0;
        }
        return Math.min(realSize.y, realSize.x) / metrics.xdpi;
    }

    /**
     * Prefers the real full-screen size and falls back to Display.getSize, which gives the area
     * usable by the app.
     */
    public int getDisplayHeight() {
        if (display == null) {
            return 0;
        }
        if (realSize != null) {
            return realSize.y;
        }
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public float getYDpi() {
        return metrics.ydpi;
    }

    public float getXDpi() {
        return metrics.xdpi;
    }

    public float getLargestSizeInches() {
        if (realSize == null || display == null) {
            return 0;
        }
        return Math.max(realSize.y, realSize.x) / metrics.ydpi;
    }

    public int getHeightPixels() {
        return metrics.heightPixels;
    }

    public int getDisplayWidth() {
        if (display == null) {
            return 0;
        }
        if (realSize != null) {
            return realSize.x;
        }
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private Point getRealSize() {
        Point size = new Point();
        // getRealSize gives the full size, including system decorations, in the display's current
        // rotation, so x and y swap when the device turns. The min and max in the inch getters
        // make those results independent of rotation.
        display.getRealSize(size);
        // A zero dimension counts as unavailable, so callers fall back to getSize.
        if (size.x == 0 || size.y == 0) {
            return null;
        }
        return size;
    }

    /**
     * Failures are caught here, so construction never throws. metrics then keeps whatever was
     * filled in, or stays a fresh DisplayMetrics.
     */
    public ScreenMetricsReader(@Nonnull final ContextHelper context) {
        if (getDefaultDisplayMethod == null) {
            return;
        }
        try {
            Object service = context.context.getSystemService(Context.WINDOW_SERVICE);
            // instanceof also rejects a null service, so a missing window service returns early
            // with display still null.
            if (!(service instanceof WindowManager)) {
                return;
            }

            WindowManager windowManager = (WindowManager) service;

            // display must be set before getRealSize, which reads it.
            this.display = windowManager.getDefaultDisplay();
            this.realSize = getRealSize();
            // Fills metrics in place. realSize was already taken above, so if this call throws,
            // realSize stays set while the dpi fields stay 0.
            this.display.getMetrics(metrics);
        } catch (SecurityException e) {
            // A SecurityException is both logged and passed to ErrorReporter; any other exception
            // is only logged at info level.
            DebugLog.ReleaseLogger.logInfoWithArg(LOG_TAG, "User refuse granting permission {}", e.toString());
            ErrorReporter.report(e);
        } catch (Exception e) {
            DebugLog.infoMessage(LOG_TAG, e.toString());
        }
    }
}
