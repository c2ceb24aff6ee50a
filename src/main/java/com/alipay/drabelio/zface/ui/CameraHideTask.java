/*
 * Hides the face-capture camera preview when run, and carries a private routine that rebuilds a
 * string from a packed char table. run() works only on the activity given to the constructor: it
 * hides that activity's surface view, tells its presenter, then releases the view. decodeToString
 * visits each position up to the requested length, turns one table char into a long through a
 * reflectively looked-up method, and passes that long with the position, the shared seed and the
 * key to a second method. It then narrows the results into a String placed in result[0]. Both
 * paths step static counters mod 128 that every instance and call shares.
 */
package com.alipay.drabelio.zface.ui;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alipay.zoloz.zface.ui.ZFaceActivity;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import o.DecodeCursor;
import o.MethodCache;

/**
 * Apart from the activity, every field is static, so runs or decodes on different threads touch
 * the same counters and table.
 */
public class CameraHideTask implements Runnable {
    private static final byte[] EMPTY_BYTES = {};
    /**
     * Set to 27 by the static block; the decoder derives 27 & 7 = 3 and 27 & 5 = 1 from it as
     * first bytes for decodeString, with 0 as the other two bytes in both cases.
     */
    private static final int ROUND_COUNT;
    /**
     * opIndex and opIndexNext feed each other: each update adds a constant to one, stores the sum
     * mod 128 in the other, and the parity of the sum picks a branch in decodeToString.
     */
    private static int opIndex;
    private static int opIndexNext;
    private static final byte[] EMPTY_KEY;
    private static final int DECODE_MASK;
    private static int runIndex;
    private static int runIndexNext;
    /**
     * Holds 1707 chars; decodeToString reads it forward or backward from offset, so offset plus or
     * minus length-1 must stay within 0..1706 or an ArrayIndexOutOfBoundsException escapes.
     */
    private static char[] chars;
    /**
     * Passed unchanged as the third argument of the per-position method in decodeToString.
     */
    private static long seed;
    /**
     * Its mCameraSurfaceView and mZFacePresenter fields are read when run() executes, not when the
     * task is built.
     */
    final ZFaceActivity activity;

    static {
        try {
            ROUND_COUNT = 27;
            opIndex = 0;
            opIndexNext = 1;
            EMPTY_KEY = new byte[]{};
            DECODE_MASK = 251;
            runIndex = 0;
            runIndexNext = 1;
            // Unpack the encoded character table from its byte form
            char[] cs = new char[1707];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1707);
            chars = cs;
            seed = -7041422741847281126L;
        } catch (Throwable undeclared) {
            // rethrow passes the throwable on as it is; the JVM then reports any non-Error failure
            // from a static initialiser as ExceptionInInitializerError.
            throw rethrow(undeclared);
        }
    }

    // Rebuilds a string of the given length from the shared char table and stores it in result[0].
    private static void decodeToString(char key, int length, int offset, Object[] result) {
        try {
            int unused = 2 % 2;
            // counter.index is the single cursor for both loops and is reset to 0 before each;
            // values holds one long per output char.
            DecodeCursor counter = new DecodeCursor();
            long[] values = new long[length];
            counter.index = 0;
            // With the initial opIndex of 0, step is 65, so opIndexNext becomes 65.
            int step = opIndex + 65;
            opIndexNext = step % 128;
            int parity = step % 2;
            Throwable error;
            while (true) {
                // Phase one ends once every slot of values is filled; phase two narrows each long
                // to a char, keeping its low 16 bits, and builds the String.
                if (counter.index >= length) {
                    char[] decoded = new char[length];
                    counter.index = 0;
                    int copyStep = opIndexNext + 101;
                    opIndex = copyStep % 128;
                    int copyParity = copyStep % 2;
                    while (true) {
                        if (counter.index >= length) {
                            // result is an out-parameter, so the caller must pass an array with at
                            // least one element.
                            result[0] = new String(decoded);
                            return;
                        }
                        int charStep = opIndexNext + 33;
                        opIndex = charStep % 128;
                        if (charStep % 2 == 0) {
                            decoded[counter.index] = (char) (int) values[counter.index];
                            try {
                                Object[] args = {counter, counter};
                                // This key is invoked with the cursor twice after each element in
                                // both phases, and the index changes nowhere else in this method,
                                // so progress of the loops rests on this call.
                                Object method = MethodCache.cached(-1193484206);
                                if (method == null) {
                                    // For a tap timeout below 65536 ms the shift yields 0, giving
                                    // 357; with positive clock readings arg1 is 46758 and arg2 is
                                    // 37, the same triple that the other branches compute for this
                                    // key.
                                    int arg0 = 357 - (ViewConfiguration.getTapTimeout() >> 16);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char arg1 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 46757);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int arg2 = 38 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = MethodCache.resolve(arg0, arg1, arg2, 2028766252, false,
                                            decodeString(first, second, (byte) second), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                            int trap = 70 / 0;
                            continue;
                        }
                        decoded[counter.index] = (char) (int) values[counter.index];
                        try {
                            Object[] args = {counter, counter};
                            Object method = MethodCache.cached(-1193484206);
                            if (method == null) {
                                // resolveOpacity(0, 0) returns 0 and MeasureSpec.getSize(0) is 0,
                                // giving 357 and 46758; getMaxVolume returns 1.0, so arg2 is 37.
                                int arg0 = Drawable.resolveOpacity(0, 0) + 357;
                                char arg1 = (char) (View.MeasureSpec.getSize(0) + 46758);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int arg2 = 38 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.resolve(arg0, arg1, arg2, 2028766252, false,
                                        decodeString(first, second, (byte) second), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                // opIndexNext does not change inside this loop, so loopStep and the chosen branch
                // stay the same for every position of one call. On a first call opIndexNext is 65
                // and loopStep is 168, so opIndex becomes 40 and the even branch reads the table
                // backward.
                int loopStep = opIndexNext + 103;
                opIndex = loopStep % 128;
                if (loopStep % 2 == 0) {
                    int slot = counter.index;
                    // The even branch reads chars[offset - index], walking backward from offset.
                    char encoded = chars[offset - counter.index];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.cached(91227092);
                        if (method == null) {
                            // With a double-tap timeout below 65536 ms and a non-negative thread
                            // time, this gives 1421, 24621 and 36, the same as the odd branch.
                            int arg0 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1421;
                            char arg1 = (char) (Color.red(0) + 24621);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int arg2 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 35;
                            byte first = (byte) (ROUND_COUNT & 7);
                            byte second = (byte) (first - 3);
                            method = MethodCache.resolve(arg0, arg1, arg2, -985634902, false,
                                    decodeString(first, second, (byte) second), new Class[]{int.class});
                        }
                        // The resolve arguments are computed only when MethodCache.cached returns
                        // null for the key. On a hit, the cached Method is invoked directly.
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    long position = counter.index;
                    long seedValue = seed;
                    long mixedValue;
                    try {
                        // The slots are filled last to first but end up in the declared parameter
                        // order: char value, position, seed, key.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedValue;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = MethodCache.cached(-690152801);
                        if (method == null) {
                            int arg0 = 1549 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            char arg1 = (char) TextUtils.getOffsetBefore("", 0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int arg2 = 21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            byte first = (byte) (ROUND_COUNT & 5);
                            byte second = (byte) (first - 1);
                            method = MethodCache.resolve(arg0, arg1, arg2, 384663265, false,
                                    decodeString(first, second, (byte) second), new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // slot was captured before the calls, so the value lands at the position that
                    // was read even though the cursor is shared.
                    values[slot] = mixedValue;
                    try {
                        Object[] args = {counter, counter};
                        Object method = MethodCache.cached(-1193484206);
                        if (method == null) {
                            int arg0 = 357 - Color.green(0);
                            char arg1 = (char) (TextUtils.lastIndexOf("", '0', 0) + 46759);
                            int arg2 = TextUtils.indexOf("", "", 0, 0) + 37;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.resolve(arg0, arg1, arg2, 2028766252, false,
                                    decodeString(first, second, (byte) second), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                } else {
                    int slot = counter.index;
                    // The odd branch reads chars[offset + index], walking forward from offset.
                    char encoded = chars[offset + counter.index];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.cached(91227092);
                        if (method == null) {
                            // A touch slop under 256 shifts to 0, giving 1421;
                            // combineMeasuredStates(0, 0) is 0; Color.rgb(0, 0, 0) is 0xFF000000,
                            // that is -16777216, so arg2 is 36.
                            int arg0 = 1421 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char arg1 = (char) (24621 - View.combineMeasuredStates(0, 0));
                            int arg2 = Color.rgb(0, 0, 0) + 16777252;
                            byte first = (byte) (ROUND_COUNT & 7);
                            byte second = (byte) (first - 3);
                            method = MethodCache.resolve(arg0, arg1, arg2, -985634902, false,
                                    decodeString(first, second, (byte) second), new Class[]{int.class});
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    long position = counter.index;
                    long seedValue = seed;
                    long mixedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedValue;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = MethodCache.cached(-690152801);
                        if (method == null) {
                            // getDefaultSize(0, 0) with an unspecified spec returns 0, giving
                            // 1549; a key repeat delay under 65536 ms shifts to 0, giving 20,
                            // which matches the even branch when uptime is positive.
                            int arg0 = View.getDefaultSize(0, 0) + 1549;
                            char arg1 = (char) KeyEvent.keyCodeFromString("");
                            int arg2 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20;
                            byte first = (byte) (ROUND_COUNT & 5);
                            byte second = (byte) (first - 1);
                            method = MethodCache.resolve(arg0, arg1, arg2, 384663265, false,
                                    decodeString(first, second, (byte) second), new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    values[slot] = mixedValue;
                    try {
                        Object[] args = {counter, counter};
                        Object method = MethodCache.cached(-1193484206);
                        if (method == null) {
                            // This gives 357, then 46758 when elapsed time is positive;
                            // PointF.length(0, 0) is 0, so arg2 is 37.
                            int arg0 = 357 - Drawable.resolveOpacity(0, 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char arg1 = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                    + 46757);
                            float length0 = PointF.length(0.0F, 0.0F);
                            int arg2 = 37 - (length0 > 0.0F ? 1 : length0 == 0.0F ? 0 : -1);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.resolve(arg0, arg1, arg2, 2028766252, false,
                                    decodeString(first, second, (byte) second), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                break;
            }
            // Reached only after a reflective step failed. Method.invoke wraps anything the target
            // throws in InvocationTargetException, so that cause is thrown in its place; a failure
            // with no cause is thrown as it is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A null activity is stored as given, and run() would then fail with NullPointerException on
     * its first field access.
     */
    public CameraHideTask(ZFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int unused = 2 % 2;
        // From runIndexNext 1, step is 22, so runIndex becomes 22.
        int step = runIndexNext + 21;
        runIndex = step % 128;
        int parity = step % 2;
        // The preview leaves the layout before the presenter is notified. The surface is released
        // last, after onCameraHide has run.
        this.activity.mCameraSurfaceView.setVisibility(View.GONE);
        this.activity.mZFacePresenter.onCameraHide();
        this.activity.mCameraSurfaceView.release();
        // With runIndex 22, nextStep is 95, so runIndexNext becomes 95 for the next run on any
        // instance.
        int nextStep = runIndex + 73;
        runIndexNext = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // The decoder that builds member names from the char table is not in this source; no name is decoded.
    private static String decodeString(byte first, byte second, byte third) {
        throw new UnsupportedOperationException("protection runtime not present");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; callers write throw
        // rethrow(x) so that the compiler sees the statement end, and no RuntimeException is ever
        // returned.
        throw (T) thrown;
    }
}
