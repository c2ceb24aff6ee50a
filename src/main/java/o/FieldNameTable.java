/*
 * Builds an eleven-entry table of JSON property names once, at class load, and writeField serves
 * them to Gson writers by number. The static initializer first sets the key state. It then
 * produces each name with one of two decode overloads: one handles char input in pairs, the other
 * handles int input as 64-bit blocks. Both cut their output to a requested length. Their inner
 * steps are methods fetched by numeric id from MethodCache, resolved on a cache miss using names
 * built by decodeString, then invoked reflectively. Exceptions thrown inside those steps are
 * unwrapped and rethrown unchanged.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;

public final class FieldNameTable implements FieldWriter {
    /**
     * Round keys for the char decoder. keyC and keyD feed the first half-step of each round, keyA
     * and keyB the second.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    /**
     * Source of the int decoder's key schedule. Each entry is mapped through a reflected
     * int-to-int call before use.
     */
    private static int[] fallbackIndices;
    /**
     * Byte source that decodeString sums over to build the names passed to MethodCache.resolve.
     */
    private static final byte[] encodedBytes = {};
    /**
     * Property names indexed by writeField number.
     */
    private static final String[] strings;
    private static final int seed = 244;

    // Decodes the JSON field names, indexed by the number passed to writeField
    static {
        // This must run first: both decode overloads read the keys and fallbackIndices, which hold
        // no values until initKeys assigns them.
        initKeys();
        String[] names = new String[11];
        Object[] out7 = new Object[1];
        // Each length is a constant adjusted by a platform call with a fixed range.
        // getThreadPriority gives -20 to 19, so adding 20 yields 0 to 39. Because + binds before
        // >>, shifting by 6 then leaves 0, and the length is 4.
        decode(new char[]{}, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4, out7);
        String name7 = (String) out7[0];
        Object[] out8 = new Object[1];
        decode(new int[]{-1913230241, -1954581818}, View.MeasureSpec.getSize(0) + 4, out8);
        String name8 = (String) out8[0];
        Object[] out4 = new Object[1];
        decode(new int[]{}, 11 - View.MeasureSpec.makeMeasureSpec(0, 0), out4);
        String name4 = (String) out4[0];
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] out0 = new Object[1];
        // The nested ternaries give the sign of a platform value as -1, 0 or 1, so this length is
        // 3, 4 or 5.
        decode(new int[]{}, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 4, out0);
        names[0] = (String) out0[0];
        Object[] out1 = new Object[1];
        decode(new int[]{-392188125, -1067525333}, 4 - TextUtils.indexOf("", ""), out1);
        names[1] = (String) out1[0];
        Object[] out6 = new Object[1];
        // Shifting right by 16 clears any value below 65536. For such a timeout the length is
        // exactly 10.
        decode(new int[]{}, 10 - (ViewConfiguration.getJumpTapTimeout() >> 16), out6);
        String name6 = (String) out6[0];
        Object[] out5 = new Object[1];
        decode(new char[]{}, 8 - TextUtils.indexOf("", ""), out5);
        String name5 = (String) out5[0];
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] out10 = new Object[1];
        decode(new int[]{2094015944, -1988522411}, 5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), out10);
        String name10 = (String) out10[0];
        Object[] out9 = new Object[1];
        decode(new char[]{}, TextUtils.getCapsMode("", 0, 0) + 13, out9);
        String name9 = (String) out9[0];
        Object[] out3 = new Object[1];
        decode(new char[]{}, 2 - TextUtils.indexOf("", '0', 0, 0), out3);
        String name3 = (String) out3[0];
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] out2 = new Object[1];
        decode(new char[]{}, (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 9, out2);
        names[2] = (String) out2[0];
        // Names are decoded in one order and filed by number here, so writeField with 8 writes
        // what was decoded into out8.
        names[3] = name3;
        names[4] = name4;
        names[5] = name5;
        names[6] = name6;
        names[7] = name7;
        names[8] = name8;
        names[9] = name9;
        names[10] = name10;
        // The field is assigned only after all eleven slots are filled, so writeField never sees a
        // partial table.
        strings = names;
    }

    @Override // o.FieldWriter
    public final void writeField(JsonWriter jsonWriter, int index) throws IOException {
        // index must lie in 0 to 10. Anything else throws ArrayIndexOutOfBoundsException before a
        // name reaches the writer.
        jsonWriter.name(strings[index]);
    }

    /**
     * Overwrites every key field and fallbackIndices on each call. The static initializer calls it
     * once, before any decoding.
     */
    static void initKeys() {
        keyA = '\u4762';
        keyB = '\u69c6';
        keyC = '\u2d4e';
        keyD = '\u773a';
        fallbackIndices = new int[]{};
    }

    // Decodes char pairs through sixteen keyed rounds whose steps are resolved reflectively
    private static void decode(char[] input, int length, Object[] out) {
        // Every failure ends in rethrowUnchecked, so callers get the original throwable without a
        // checked declaration.
        try {
            DecodeCursor cursor = new DecodeCursor();
            char[] decoded = new char[input.length];
            cursor.index = 0;
            char[] pair = new char[2];
            // Input is read two chars at a time, so an odd length fails on input[cursor.index +
            // 1]. Only the reflected call after each pair moves cursor.index forward.
            while (cursor.index < input.length) {
                pair[0] = input[cursor.index];
                pair[1] = input[cursor.index + 1];
                // sum starts at 58224 and falls by 40503 after each round, wrapping as an int:
                // 17721 after round one and -22782 after round two.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // Java precedence makes this (first + sum) ^ ((first << 4) + k), where k is
                    // the char-truncated XOR of keyC with the long constant. Only the constant's
                    // low 16 bits matter.
                    int mixed = first + sum ^ (first << 4) + (char) (int) (keyC ^ 0x550bca1b0cf33fedL);
                    int shifted = first >>> 5;
                    char key = keyD;
                    char next;
                    try {
                        // A cache miss builds resolve arguments from platform calls and a name
                        // from decodeString. The same id serves both half-steps.
                        Object method = MethodCache.cached(-549808772);
                        if (method == null) {
                            int nameOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1718;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            char marker = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            int nameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8;
                            byte zero = (byte) 0;
                            method = MethodCache.resolve(nameOffset, marker, nameLength, 520810754, false, decodeString(zero, (byte) encodedBytes[0], zero), new Class[]{int.class, int.class, int.class, int.class});
                        }
                        // The step takes the second char, the mixed and shifted values and keyD.
                        // Its boxed Character result replaces pair[1].
                        next = (Character) ((Method) method).invoke(null, (int) second, mixed, shifted, (int) key);
                    } catch (Throwable th) {
                        // Method.invoke wraps the target's exceptions in
                        // InvocationTargetException. Throwing getCause surfaces the target's own
                        // exception, while a reflection failure without a cause is rethrown as it
                        // is.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    pair[1] = next;
                    char low = pair[0];
                    // The second half-step mirrors the first: it uses the updated pair[1] with
                    // keyA and keyB to replace pair[0].
                    int mixed2 = next + sum ^ (next << 4) + (char) (int) (keyA ^ 0x550bca1b0cf33fedL);
                    int shifted2 = next >>> 5;
                    char key2 = keyB;
                    char next2;
                    try {
                        Object method2 = MethodCache.cached(-549808772);
                        if (method2 == null) {
                            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int nameOffset = 1718 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char marker = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int nameLength = 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            byte zero = (byte) 0;
                            method2 = MethodCache.resolve(nameOffset, marker, nameLength, 520810754, false, decodeString(zero, (byte) encodedBytes[0], zero), new Class[]{int.class, int.class, int.class, int.class});
                        }
                        next2 = (Character) ((Method) method2).invoke(null, (int) low, mixed2, shifted2, (int) key2);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    pair[0] = next2;
                    sum -= 40503;
                }
                decoded[cursor.index] = pair[0];
                decoded[cursor.index + 1] = pair[1];
                try {
                    // This call receives the cursor twice and is what moves the loop on to the
                    // next pair.
                    Object method3 = MethodCache.cached(180420290);
                    if (method3 == null) {
                        byte zero = (byte) 0;
                        method3 = MethodCache.resolve(263 - TextUtils.lastIndexOf("", '0', 0), (char) (TextUtils.indexOf("", '0', 0) + 36000), 14 - View.MeasureSpec.getSize(0), -890201412, false, decodeString(zero, (byte) (zero | 0x29), zero), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method3).invoke(null, cursor, cursor);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Only the first length chars become the name. A length beyond decoded.length throws
            // StringIndexOutOfBoundsException.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Decodes int pairs as 64-bit blocks through sixteen rounds with a reflectively mapped key schedule
    private static void decode(int[] input, int length, Object[] out) {
        try {
            BlockState block = new BlockState();
            char[] chars = new char[4];
            char[] decoded = new char[input.length * 2];
            // keys and source both come from fallbackIndices through the same reflected mapping.
            // keys sets the schedule size, and source supplies its contents.
            int[] keys = fallbackIndices;
            if (keys != null) {
                int count = keys.length;
                int[] mapped = new int[count];
                for (int k = 0; k < count; k++) {
                    int value = keys[k];
                    int mappedValue;
                    try {
                        Object method = MethodCache.cached(1423471307);
                        if (method == null) {
                            byte zero = (byte) 0;
                            method = MethodCache.resolve(View.MeasureSpec.getSize(0) + 973, (char) (16113 - KeyEvent.keyCodeFromString("")), android.os.Process.getGidForName("") + 36, -1796729163, false, decodeString(zero, zero, zero), new Class[]{int.class});
                        }
                        mappedValue = (Integer) ((Method) method).invoke(null, value);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    mapped[k] = mappedValue;
                }
                keys = mapped;
            }
            // The schedule needs at least 18 entries: the rounds use indexes 0 to 15, and the
            // final XORs use 16 and 17.
            int keyCount = keys.length;
            int[] schedule = new int[keyCount];
            int[] source = fallbackIndices;
            if (source != null) {
                int count = source.length;
                int[] mapped = new int[count];
                for (int k = 0; k < count; k++) {
                    int value = source[k];
                    int mappedValue;
                    try {
                        Object method = MethodCache.cached(1423471307);
                        if (method == null) {
                            byte zero = (byte) 0;
                            method = MethodCache.resolve(973 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) (TextUtils.lastIndexOf("", '0', 0) + 16114), View.MeasureSpec.getMode(0) + 35, -1796729163, false, decodeString(zero, zero, zero), new Class[]{int.class});
                        }
                        mappedValue = (Integer) ((Method) method).invoke(null, value);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    mapped[k] = mappedValue;
                }
                source = mapped;
            }
            // schedule is a separate copy, so whatever flipSchedule does to it cannot reach the
            // mapped source array.
            System.arraycopy(source, 0, schedule, 0, keyCount);
            block.length = 0;
            // block.length serves as the input position and advances only through the reflected
            // call at the end of each block.
            while (block.length < input.length) {
                // Each int splits into high and low 16-bit chars. For 0x12345678, chars[0] is
                // 0x1234 and chars[1] is 0x5678, and column rejoins them into 0x12345678.
                chars[0] = (char) (input[block.length] >> 16);
                chars[1] = (char) input[block.length];
                chars[2] = (char) (input[block.length + 1] >> 16);
                chars[3] = (char) input[block.length + 1];
                block.column = (chars[0] << 16) + chars[1];
                block.row = (chars[2] << 16) + chars[3];
                // flipSchedule runs once before the rounds and once after them, so every block
                // sees the schedule after the same sequence of calls.
                BlockState.flipSchedule(schedule);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with its schedule entry and runs it through
                    // BlockState.mix and a reflected step that also sees block. The old right half
                    // then becomes the left half, and the step result becomes the right.
                    block.column ^= schedule[round];
                    int column = block.column;
                    int mixed = BlockState.mix(column);
                    int next;
                    try {
                        Object method = MethodCache.cached(-183601905);
                        if (method == null) {
                            method = MethodCache.resolve((ViewConfiguration.getFadingEdgeLength() >> 16) + 173, (char) (android.os.Process.getGidForName("") + 63209), Color.blue(0) + 17, 893260145, false, "", new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        next = (Integer) ((Method) method).invoke(null, block, mixed, block, block);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    block.column = block.row;
                    block.row = next;
                }
                // Swapping back undoes the last round's exchange before the halves are XORed with
                // entries 16 and 17.
                int swapped = block.column;
                block.column = block.row;
                block.row = swapped;
                block.row ^= schedule[16];
                block.column ^= schedule[17];
                block.column = block.column;
                block.row = block.row;
                // Unsigned shifts split the halves back into four chars, column first, keeping the
                // input's order.
                chars[0] = (char) (block.column >>> 16);
                chars[1] = (char) block.column;
                chars[2] = (char) (block.row >>> 16);
                chars[3] = (char) block.row;
                BlockState.flipSchedule(schedule);
                decoded[block.length * 2] = chars[0];
                decoded[(block.length * 2) + 1] = chars[1];
                decoded[(block.length * 2) + 2] = chars[2];
                decoded[(block.length * 2) + 3] = chars[3];
                try {
                    // This call, given block twice, advances block.length to the next pair of
                    // ints.
                    Object method2 = MethodCache.cached(212529046);
                    if (method2 == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte zero = (byte) 0;
                        byte three = (byte) (zero + 3);
                        method2 = MethodCache.resolve((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 700, (char) KeyEvent.keyCodeFromString(""), 35 - View.resolveSizeAndState(0, 0, 0), -862286872, false, decodeString(zero, three, (byte) (three - 3)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method2).invoke(null, block, block);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Truncation lets a name end partway through its last 64-bit block.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Builds a name from running sums over encodedBytes
    private static String decodeString(short count, byte offset, int start) {
        byte[] source = encodedBytes;
        // The output holds count * 4 + 1 bytes. The first is offset + 65, and each later byte adds
        // the next entry of encodedBytes to the running value, starting at entry start * 4 + 4.
        // With count 1 and start 0, that is five bytes, using entries 4 to 7.
        int position = start * 4 + 4;
        int value = offset + 65;
        int last = count * 4;
        byte[] result = new byte[last + 1];
        int index;
        if (source == null) {
            value = position + value;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // The running value is an int cut to a byte on store, so the sums wrap modulo 256.
            result[index] = (byte) value;
            if (index == last) {
                // With hibyte 0, this constructor maps each byte to the char 0 to 255 with that
                // low byte, using no charset.
                return new String(result, 0);
            }
            index++;
            value += source[position];
            position++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast erases to Throwable, so checked exceptions pass through undeclared. The return
        // type only lets callers write throw, and the method never returns normally.
        throw (T) thrown;
    }
}
