/*
 * Maps JSON field names to fixed integer indices for a FieldReader. The static initializer builds
 * eleven names and stores them with indices 0 to 10, and readFieldIndex looks up each name read
 * from a JsonReader. The names are produced by two routines: decryptString, a keyed XOR run per
 * output character, and decryptChars, a pairwise substitution through a character table. Both call
 * helper methods that they obtain as reflective Method objects through ICustomTabsCallbackDefault.
 * A failure inside a helper is unwrapped and rethrown unchecked, so it ends class initialization
 * with an ExceptionInInitializerError.
 */
package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class FieldNameIndex implements FieldReader {
    /**
     * longKey, intKey and charKey are set by initStatics and XORed into every character that
     * decryptString produces.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * Read by decryptChars as the substitution table, which is re-decoded into a local copy on
     * every call.
     */
    private static char[] tableChars;
    /**
     * Passed through the same helper as each table entry, and the result is used as the table's
     * row width.
     */
    private static char marker;
    /**
     * Source of the offsets that decodeLiteral adds after its first byte.
     */
    private static final byte[] pad = new byte[0];
    private static final int xorSeed = 155;
    /**
     * Name to index table built once by the static initializer. It is private, and readFieldIndex
     * is its only reader.
     */
    private static final Map<String, Integer> lookup;

    static {
        // Must run before any decoding, because both decoders read the keys, table and marker it
        // sets. Without it, those fields would still hold their default values.
        initStatics();
        HashMap<String, Integer> map = new HashMap<>();
        // Each argument below is a literal adjusted by a platform call. (x > 0 ? 1 : x == 0 ? 0 :
        // -1) is the sign of x, so here the first argument is 1 minus the sign of the elapsed CPU
        // time.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] objArr = new Object[1];
        // The decoders return void and write their string into ret[0], so each name gets a fresh
        // one-element array.
        decryptString(1 - (elapsedCpuTime > 0L ? 1 : (elapsedCpuTime == 0L ? 0 : -1)), new char[]{}, (char) (59086 - View.MeasureSpec.getMode(0)), new char[]{}, new char[]{}, objArr);
        // If two names came out equal, the later put would replace the earlier index.
        map.put((String) objArr[0], 7);
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        Object[] objArr2 = new Object[1];
        decryptString(offsetAfter, new char[]{}, (char) (52176 - (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1))), new char[]{}, new char[]{}, objArr2);
        map.put((String) objArr2[0], 6);
        Object[] objArr3 = new Object[1];
        decryptString(View.resolveSizeAndState(0, 0, 0) + 1010380211, new char[]{}, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), new char[]{}, new char[]{}, objArr3);
        map.put((String) objArr3[0], 3);
        Object[] objArr4 = new Object[1];
        // A right shift by 16 or more gives 0 for any non-negative value below 65536, so a timeout
        // of 500 ms leaves the byte at its literal. A thread id below 2^22 does the same for the
        // length.
        decryptChars((android.os.Process.myTid() >> 22) + 5, new char[]{}, (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 110), objArr4);
        map.put((String) objArr4[0], 9);
        Object[] objArr5 = new Object[1];
        decryptString(ViewConfiguration.getEdgeSlop() >> 16, new char[]{}, (char) (46456 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), new char[]{}, new char[]{}, objArr5);
        map.put((String) objArr5[0], 8);
        Object[] objArr6 = new Object[1];
        decryptChars(10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), new char[]{}, (byte) (36 + TextUtils.indexOf("", '0', 0)), objArr6);
        map.put((String) objArr6[0], 2);
        Object[] objArr7 = new Object[1];
        decryptChars(8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), new char[]{}, (byte) (104 + View.resolveSizeAndState(0, 0, 0)), objArr7);
        map.put((String) objArr7[0], 5);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr8 = new Object[1];
        decryptChars(4 - (packedPositionForGroup > 0L ? 1 : (packedPositionForGroup == 0L ? 0 : -1)), new char[]{}, (byte) ((ViewConfiguration.getZoomControlsTimeout() > 0L ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : -1)) + 75), objArr8);
        map.put((String) objArr8[0], 10);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] objArr9 = new Object[1];
        decryptChars(12 - (packedPositionForChild > 0L ? 1 : (packedPositionForChild == 0L ? 0 : -1)), new char[]{}, (byte) (36 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1))), objArr9);
        map.put((String) objArr9[0], 0);
        Object[] objArr10 = new Object[1];
        decryptChars((AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)) + 3, new char[]{}, (byte) (28 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), objArr10);
        map.put((String) objArr10[0], 4);
        Object[] objArr11 = new Object[1];
        decryptString(922480768 - View.MeasureSpec.getMode(0), new char[]{}, (char) TextUtils.getCapsMode("", 0, 0), new char[]{}, new char[]{}, objArr11);
        map.put((String) objArr11[0], 1);
        // Assigned only after all eleven puts, so the final field is never seen half-filled.
        lookup = map;
    }

    @Override
    public final int readFieldIndex(JsonReader reader) throws IOException {
        // nextName consumes the name token and throws if the next token is not a name.
        String name = reader.nextName();
        Number number = lookup.get(name);
        // An unknown name gives -1 rather than an exception.
        return number == null ? -1 : number.intValue();
    }

    // Decodes an obfuscated string into ret[0]; the per-character steps are resolved reflectively.
    private static void decryptString(int length, char[] chars, char seed, char[] chars1, char[] key, Object[] ret) {
        try {
            IndexedChar state = new IndexedChar();
            int charsLength = chars.length;
            char[] work = new char[charsLength];
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            System.arraycopy(chars, 0, work, 0, charsLength);
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            work[0] ^= seed;
            keyCopy[2] += (char) length;
            int outLength = chars1.length;
            char[] out = new char[outLength];
            state.value = 0;
            // state.value is the output index, and it is also handed to each helper, which can
            // read it and set state.character.
            while (state.value < outLength) {
                Throwable e;
                // Every reflective call sits inside this labeled block. A throw sets e and jumps
                // past the loop body to the unwrapping code below, so a string is never built
                // after a failure.
                failed: {
                    int keyIndex;
                    int slotIndex;
                    try {
                        Object[] args = {state};
                        // If accessartificialFrame gives null for this id, coroutineCreation is
                        // asked for the Method instead, with a slot, tag, size, the same-shaped id
                        // and the parameter types. Either way the result is cast to Method and
                        // invoked as a static method with a null receiver.
                        Object method = ICustomTabsCallbackDefault.accessartificialFrame(1631097537);
                        if (method == null) {
                            int slot = 3505 - (byte) KeyEvent.getModifierMetaStateMask();
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = ICustomTabsCallbackDefault.coroutineCreation(slot,
                                    (char) (61012
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                    64 - ExpandableListView.getPackedPositionType(0L), -1593248065, false, "",
                                    new Class[]{Object.class});
                        }
                        // The helper's result selects which key character is read next.
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = ICustomTabsCallbackDefault.accessartificialFrame(-577392320);
                        if (method2 == null) {
                            int slot = View.resolveSize(0, 0) + 1830;
                            char tag = (char) (View.getDefaultSize(0, 0) + 62915);
                            int size = 8 - View.combineMeasuredStates(0, 0);
                            byte start = (byte) -1;
                            method2 = ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, 497407294, false,
                                    decodeLiteral(start, (byte) (start & 0xd), (byte) 0), new Class[]{Object.class});
                        }
                        // The second helper's result selects the working and key slots that this
                        // step overwrites.
                        slotIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failed;
                    }
                    // Cycles over the first four working characters, so at output index 5 it reads
                    // work[1].
                    int product = work[state.value % 4] * 32718;
                    char keyChar = keyCopy[keyIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = product;
                        args[0] = state;
                        Object method = ICustomTabsCallbackDefault.accessartificialFrame(1643672136);
                        if (method == null) {
                            int slot = 1352 - Color.red(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char tag = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 63232);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int size = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16;
                            byte start = (byte) -1;
                            method = ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, -1580722634, false,
                                    decodeLiteral(start, (byte) (start & 0xa), (byte) 0), new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failed;
                    }
                    int mixed = work[slotIndex] * 32718;
                    char nextKeyChar = keyCopy[keyIndex];
                    char replacement;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextKeyChar;
                        args[0] = mixed;
                        Object method = ICustomTabsCallbackDefault.accessartificialFrame(2004360492);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int slot = 573 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            char tag = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 61923);
                            int size = (ViewConfiguration.getFadingEdgeLength() >> 16) + 16;
                            byte start = (byte) -1;
                            method = ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, -1219987118, false,
                                    decodeLiteral(start, (byte) (start & 0xb), (byte) 0), new Class[]{int.class, int.class});
                        }
                        // The helper returns a boxed Character, which becomes the new key
                        // character for this slot.
                        replacement = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failed;
                    }
                    // Both arrays change in place, so later characters depend on earlier steps,
                    // and the order of the three calls must stay as it is.
                    keyCopy[slotIndex] = replacement;
                    work[slotIndex] = state.character;
                    int position = state.value;
                    char source = chars1[state.value];
                    // The output character is the updated working character XOR the encoded
                    // character XOR three terms made from the key fields. Only the low 16 bits
                    // survive the final char cast.
                    out[position] = (char) (int) (work[slotIndex] ^ source ^ (FieldNameIndex.longKey ^ 0xf02d03437647badeL)
                            ^ (int) (FieldNameIndex.intKey ^ 0xf02d03437647badeL)
                            ^ (char) (int) (FieldNameIndex.charKey ^ 0xf02d03437647badeL));
                    state.value++;
                    continue;
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException, so the
                // cause is thrown when there is one, and the wrapper itself otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ret[0] = new String(out);
        } catch (Throwable undeclared) {
            // Routed through rethrow so that checked Throwables can leave a method without a
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string into ret[0] by substituting character pairs through the lookup table.
    private static void decryptChars(int length, char[] chars, byte shift, Object[] ret) {
        try {
            ScanState state = new ScanState();
            char[] table = FieldNameIndex.tableChars;
            Throwable e;
            failed: {
                // When tableChars is null, the per-entry pass is skipped and the table is used as
                // it is.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = table[i];
                        char decodedChar;
                        try {
                            Object[] args = {(int) c};
                            Object method = ICustomTabsCallbackDefault.accessartificialFrame(-708716491);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int slot = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 736;
                                float maxVolume = AudioTrack.getMaxVolume();
                                char tag = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                                int size = 37 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                byte start = (byte) -1;
                                byte base = (byte) (start + 3);
                                method = ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, 368163915, false,
                                        decodeLiteral(start, base, (byte) (base - 2)), new Class[]{int.class});
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failed;
                        }
                        decoded[i] = decodedChar;
                    }
                    // Only the local reference changes, so the static tableChars keeps its stored
                    // form and the next call decodes it again.
                    table = decoded;
                }
                char markerValue = FieldNameIndex.marker;
                char columns;
                try {
                    Object[] args = {(int) markerValue};
                    Object method = ICustomTabsCallbackDefault.accessartificialFrame(-708716491);
                    if (method == null) {
                        int slot = 736 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        char tag = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int size = 37 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        byte start = (byte) -1;
                        byte base = (byte) (start + 3);
                        method = ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, 368163915, false,
                                decodeLiteral(start, base, (byte) (base - 2)), new Class[]{int.class});
                    }
                    // columns is the row width used to turn a row and column into a table index as
                    // row * columns + column.
                    columns = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    e = thrown;
                    break failed;
                }
                char[] out = new char[length];
                int pairEnd;
                // With length 5, pairEnd is 4: the pairs at (0,1) and (2,3) go through the table
                // and out[4] is chars[4] minus shift.
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    out[pairEnd] = (char) (chars[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                // At least two characters must remain before the pair loop runs.
                if (pairEnd > 1) {
                    state.start = 0;
                    while (state.start < pairEnd) {
                        state.firstChar = chars[state.start];
                        state.secondChar = chars[state.start + 1];
                        // An equal pair skips the table and has shift subtracted from both
                        // characters.
                        if (state.firstChar == state.secondChar) {
                            out[state.start] = (char) (state.firstChar - shift);
                            out[state.start + 1] = (char) (state.secondChar - shift);
                        } else {
                            int firstResult;
                            try {
                                // The helper gets state and columns in a fixed pattern, and its
                                // result is compared with state.count to choose one of three
                                // mappings.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) columns;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) columns;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) columns;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) columns;
                                args[1] = state;
                                args[0] = state;
                                Object method = ICustomTabsCallbackDefault.accessartificialFrame(-33355009);
                                if (method == null) {
                                    int slot = TextUtils.indexOf("", "") + 535;
                                    char tag = (char) (11353 - MotionEvent.axisFromString(""));
                                    int size = 36 - ExpandableListView.getPackedPositionChild(0L);
                                    byte start = (byte) -1;
                                    byte base = (byte) (start + 1);
                                    method = ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, 1043558017, false,
                                            decodeLiteral(start, base, (byte) base),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                firstResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break failed;
                            }
                            // A match takes the first index from a second helper and computes the
                            // second from the limit row and the count column.
                            if (firstResult == state.count) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) columns;
                                    args[8] = state;
                                    args[7] = (int) columns;
                                    args[6] = (int) columns;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) columns;
                                    args[2] = (int) columns;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ICustomTabsCallbackDefault.accessartificialFrame(-889971033);
                                    if (method == null) {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        method = ICustomTabsCallbackDefault.coroutineCreation(173
                                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                (char) (-16714008 - Color.rgb(0, 0, 0)),
                                                17 - (ViewConfiguration.getTapTimeout() >> 16), 180648665, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    e = thrown;
                                    break failed;
                                }
                                int secondIndex = state.limit * columns + state.count;
                                out[state.start] = table[firstIndex];
                                out[state.start + 1] = table[secondIndex];
                            } else if (state.depth == state.limit) {
                                state.index = (state.index + columns - 1) % columns;
                                state.count = (state.count + columns - 1) % columns;
                                int firstIndex = state.depth * columns + state.index;
                                int secondIndex = state.limit * columns + state.count;
                                out[state.start] = table[firstIndex];
                                out[state.start + 1] = table[secondIndex];
                            } else {
                                // Otherwise the rows stay and the columns swap: depth's row takes
                                // the count column and limit's row takes the index column.
                                int firstIndex = state.depth * columns + state.count;
                                int secondIndex = state.limit * columns + state.index;
                                out[state.start] = table[firstIndex];
                                out[state.start + 1] = table[secondIndex];
                            }
                        }
                        // Moves on to the next pair. pairEnd is even, so the loop never reads past
                        // the last pair.
                        state.start += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    // Applied to every position, including the odd final character.
                    out[i] ^= 0x359a;
                }
                ret[0] = new String(out);
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the key fields, the table and the marker that both decoders read. The static
     * initializer calls it before any decoding.
     */
    static void initStatics() {
        FieldNameIndex.longKey = -1140251542372762914L;
        FieldNameIndex.intKey = 1984412382;
        FieldNameIndex.charKey = '\uadbb';
        FieldNameIndex.tableChars = new char[]{};
        FieldNameIndex.marker = '\ub858';
    }

    // Builds a short string by accumulating offsets from pad.
    private static String decodeLiteral(int index, byte base, int count) {
        int size = 1 - count * 3;
        byte[] data = FieldNameIndex.pad;
        int position = index + 4;
        int value = 115 - base;
        byte[] out = new byte[size];
        int written;
        if (data == null) {
            value += size;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            out[written] = (byte) value;
            position++;
            if (next == size) {
                // The String(byte[], int) constructor turns each byte into a char whose high byte
                // is the given 0.
                return new String(out, 0);
            }
            value += data[position];
            written = next;
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
