/*
 * Reads file-system block figures for a path through StatFs, called by reflection. The static
 * block resolves the class and its six getters once, and each instance builds one StatFs for its
 * path. Each getter tries the long method, then the int one, then returns 0.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

/**
 * StatFsReader class allows capture of any StatFs methods that we use.
 *
 */

public class StatFsReader extends ReflectionHelper{

    private static final Class<?> statFsClass;
    private static final Method blockSizeMethod;
    private static final Method blockSizeLongMethod;
    private static final Method availableBlocksMethod;
    private static final Method availableBlocksLongMethod;
    private static final Method blockCountMethod;
    private static final Method blockCountLongMethod;


    /**
     * Null when StatFs or its String constructor is missing, or when construction failed for the
     * path. invokeMethod then gets a null target, returns null, and every getter ends at 0.
     */
    @Nullable private final Object statFs;

    /**
     * Long getters come first because an int caps at 2147483647 blocks; int getters are the
     * fallback when long ones are absent or yield null. Zero means neither gave a value.
     */
    public long getAvailableBlockCount() {
        // Try long variation first, then normal variation.

        if (availableBlocksLongMethod != null) {
            // The cast assumes this method returns a boxed Long; any other type throws
            // ClassCastException.
            Long longValue = (Long) invokeMethod(statFs, availableBlocksLongMethod);
            // A null here means the call failed, for example on a null statFs, so control falls
            // through to the int getter rather than returning at once.
            if(longValue != null)
            {
                return longValue.longValue();
            }
        }

        if (availableBlocksMethod != null) {
            Integer intValue = (Integer) invokeMethod(statFs, availableBlocksMethod);
            if(intValue != null)
            {
                return intValue.intValue();
            }
        }

        return 0;
    }

    public long getBlockSize() {

        if (blockSizeLongMethod != null) {
            // Returned as a long so that multiplying it by a block count, for example 4096 *
            // 1000000 = 4096000000, stays beyond int range without overflow.
            Long longValue = (Long) invokeMethod(statFs, blockSizeLongMethod);
            if(longValue != null)
            {
                return longValue.longValue();
            }
        }

        if (blockSizeMethod != null) {
            Integer intValue = (Integer) invokeMethod(statFs, blockSizeMethod);
            if(intValue != null)
            {
                return intValue.intValue();
            }
        }

        return 0;
    }

    public long getBlockCount() {

        // Counts every block on the file system, not only free ones; it uses the same
        // long-then-int order and the same 0 default.
        if (blockCountLongMethod != null) {
            Long longValue = (Long) invokeMethod(statFs, blockCountLongMethod);
            if(longValue != null)
            {
                return longValue.longValue();
            }
        }

        if (blockCountMethod != null) {
            Integer intValue = (Integer) invokeMethod(statFs, blockCountMethod);
            if(intValue != null)
            {
                return intValue.intValue();
            }
        }

        return 0;
    }

    public StatFsReader(String path) {
        // statFs stays null when the class could not be loaded; the getters still pass it as the
        // target.
        statFs = statFsClass == null ? null : newInstance(statFsClass,
                new Class<?>[]{String.class}, new Object[]{path});
    }

    static {
        // The class is resolved first because every lookup below is made against it. Any of these
        // fields may be null, so each getter checks before use.
        statFsClass = findClass(Constants.STAT_FS);
        // findMethod returns null for a null statFsClass, so these lookups need no guard of their
        // own. A platform that lacks only the Long getters still gets the int ones.
        blockSizeMethod = findMethod(statFsClass, "getBlockSize");
        blockSizeLongMethod = findMethod(statFsClass, "getBlockSizeLong");
        availableBlocksMethod = findMethod(statFsClass, "getAvailableBlocks");
        availableBlocksLongMethod = findMethod(statFsClass, "getAvailableBlocksLong");
        blockCountMethod = findMethod(statFsClass, "getBlockCount");
        blockCountLongMethod = findMethod(statFsClass, "getBlockCountLong");
    }
}
