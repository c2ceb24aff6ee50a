/*
 * Wraps another Reader and passes each overridden call straight to it, returning the wrapped
 * reader's results unchanged. Subclasses share that delegate through the protected reader field.
 * Every forwarding method also steps the static counters readerCounterA and readerCounterB, each
 * kept in 0..127 by a modulo 128. Two private static helpers write a built String into out[0]:
 * decodeChars works from a char array and decodeBytes from the static byte or short tables. Both
 * get their per-element transforms as static Methods from MethodLookup, fetched by integer id and
 * invoked reflectively, and both share the counters decodeCounterA and decodeCounterB.
 */
package com.github.penfeizhou.animation.io;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import runtime.ByteDecodeState;
import runtime.CharDecodeState;
import runtime.MethodLookup;

/**
 * Holds no per-instance state beyond the delegate, so one wrapper may be built over any Reader,
 * including another FilterReader.
 */
public class FilterReader implements Reader {
    /**
     * Read by decodeBytes only on paths where byteTable is null, both for the character count and
     * for each following character.
     */
    private static short[] shortTable;
    private static final byte[] nameTable = {};
    private static final int nameSeed;
    /**
     * Shared by decodeChars and decodeBytes; each write stores a small non-negative sum modulo
     * 128, so the value stays in 0..127.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static final byte[] auxTable;
    private static final int auxSeed;
    /**
     * Stepped by the forwarding methods; every write is a sum modulo 128, so both counters stay in
     * 0..127.
     */
    private static int readerCounterA;
    private static int readerCounterB;
    /**
     * Keys for decodeBytes: byteKeyBase goes to the count lookup and is added to table-derived
     * counts, byteKeyOffset shifts the table positions read, and byteKeyStep goes to the method
     * that builds the first character.
     */
    private static int byteKeyOffset;
    private static int byteKeyBase;
    private static int byteKeyStep;
    /**
     * Source table for decodeBytes; when it is null, decodeBytes takes both the count and the
     * characters from shortTable instead.
     */
    private static byte[] byteTable;
    /**
     * Passed with each shifted char as the second int argument of the per-character transform in
     * decodeChars.
     */
    private static int charKey;
    /**
     * Set once by the constructor and never replaced; each overriding method calls it directly, so
     * a null delegate fails with NullPointerException on the first forwarded call.
     */
    protected Reader reader;

    static {
        // Counters start at A = 0 and B = 1; the traces in the forwarding methods below start from
        // these values.
        nameSeed = 202;
        decodeCounterA = 0;
        decodeCounterB = 1;
        auxTable = new byte[]{};
        auxSeed = 96;
        readerCounterA = 0;
        readerCounterB = 1;
        byteKeyOffset = -333431616;
        byteKeyBase = 716229964;
        byteKeyStep = 374510651;
        byteTable = new byte[]{};
        charKey = -1854978886;
    }

    /**
     * Keeps the given reader as is, without wrapping or checking it.
     */
    public FilterReader(Reader reader) {
        this.reader = reader;
    }

    @Override
    public long skip(long bytes) throws IOException {
        int zero = 2 % 2;
        // Derives readerCounterA from readerCounterB; from the start values, 1 + 103 = 104, stored
        // as 104 % 128 = 104.
        int next = readerCounterB + 103;
        readerCounterA = next % 128;
        int parity = next % 2;
        // The delegate's count is returned as is, so callers see exactly what the wrapped reader
        // skipped.
        long skipped = this.reader.skip(bytes);
        if (parity != 0) {
            int trap = 58 / 0;
        }
        // Feeds readerCounterB back from A; continuing the trace, 104 + 3 = 107 becomes the new B.
        int after = readerCounterA + 3;
        readerCounterB = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return skipped;
    }

    @Override
    public byte peek() throws IOException {
        int zero = 2 % 2;
        // Both counter steps in peek read readerCounterB and write readerCounterA, so B is left
        // unchanged; from B = 1, A becomes 64 and then 96.
        int next = readerCounterB + 63;
        readerCounterA = next % 128;
        int parity = next % 2;
        // Peeking is forwarded directly, so whether the read position moves is up to the delegate.
        byte peeked = this.reader.peek();
        int after = readerCounterB + 95;
        readerCounterA = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return peeked;
    }

    @Override
    public void reset() throws IOException {
        int zero = 2 % 2;
        // Both steps in reset read readerCounterA and write readerCounterB, so A is unchanged
        // here; from A = 0, B becomes 123 and then 17.
        int next = readerCounterA + 123;
        readerCounterB = next % 128;
        int parity = next % 2;
        // toInputStream calls this method rather than the delegate's reset, so a subclass override
        // of reset also applies there.
        this.reader.reset();
        int after = readerCounterA + 17;
        readerCounterB = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public int position() {
        int zero = 2 % 2;
        // From A = 0, next is 117 and its parity is 1, so the normal path through the second
        // position call is taken.
        int next = readerCounterA + 117;
        readerCounterB = next % 128;
        int parity = next % 2;
        Reader reader = this.reader;
        if (parity == 0) {
            reader.position();
            throw null;
        }
        // The result is returned untouched; with the start values, the later step sets A to (117 +
        // 95) % 128 = 84.
        int position = reader.position();
        int after = readerCounterB + 95;
        readerCounterA = after % 128;
        int afterParity = after % 2;
        return position;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int zero = 2 % 2;
        // From B = 1, next is 102 with parity 0, so the normal path below runs.
        int next = readerCounterB + 101;
        readerCounterA = next % 128;
        int parity = next % 2;
        Reader reader = this.reader;
        if (parity != 0) {
            reader.read(buffer, offset, count);
            throw null;
        }
        // The delegate fills buffer from offset and its return value, such as the count read, is
        // passed back unchanged.
        int read = reader.read(buffer, offset, count);
        // Continuing the trace, A = 102 gives 102 + 99 = 201, so B becomes 73.
        int after = readerCounterA + 99;
        readerCounterB = after % 128;
        int afterParity = after % 2;
        return read;
    }

    @Override
    public int available() throws IOException {
        int zero = 2 % 2;
        // From the start values, B becomes 33 here and A becomes (33 + 77) % 128 = 110 after the
        // call.
        int next = readerCounterA + 33;
        readerCounterB = next % 128;
        int parity = next % 2;
        // Passes the delegate's estimate through with no adjustment of its own.
        int available = this.reader.available();
        int after = readerCounterB + 77;
        readerCounterA = after % 128;
        int afterParity = after % 2;
        return available;
    }

    @Override
    public void close() throws IOException {
        int zero = 2 % 2;
        // Closing is forwarded before the counters are stepped again, so the delegate is closed
        // even on the path that ends in an exception afterwards.
        int next = readerCounterB + 95;
        readerCounterA = next % 128;
        int parity = next % 2;
        this.reader.close();
        int after = readerCounterA + 83;
        readerCounterB = after % 128;
        if (after % 2 == 0) {
            int trap = 98 / 0;
        }
    }

    @Override
    public InputStream toInputStream() throws IOException {
        int zero = 2 % 2;
        // Both branches reset first and then take the delegate's stream, so the stream starts from
        // wherever reset leaves the delegate.
        int next = readerCounterB + 121;
        readerCounterA = next % 128;
        InputStream stream;
        if (next % 2 != 0) {
            // Goes through this.reset(), which steps the counters and forwards to the delegate
            // before any stream is requested.
            this.reset();
            stream = this.reader.toInputStream();
            int trap = 22 / 0;
        } else {
            this.reset();
            stream = this.reader.toInputStream();
        }
        return stream;
    }

    // Decodes an encoded char array into out[0]; the per-char transform is looked up reflectively.
    private static void decodeChars(char[] encoded, int rotation, int length, boolean reverse, int offset, Object[] out) {
        try {
            int zero = 2 % 2;
            CharDecodeState state = new CharDecodeState();
            // Output length comes from length, not from encoded.length; an encoded array shorter
            // than length ends in ArrayIndexOutOfBoundsException, which rethrow$ passes on.
            char[] decoded = new char[length];
            state.index = 0;
            int next = decodeCounterA + 51;
            decodeCounterB = next % 128;
            int parity = next % 2;
            // The loop body never increments state.index itself; it depends on the second
            // reflective call, which receives the state, to move it forward.
            while (state.index < length) {
                state.source = encoded[state.index];
                // Each char is first shifted by offset; for example a source of 97 with offset 3
                // gives 100, which then goes to the transform together with charKey.
                decoded[state.index] = (char) (offset + state.source);
                int index = state.index;
                char current = decoded[index];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    // Methods are cached by id; only when the cache returns null is one loaded by
                    // MethodLookup.loadMethod with an (int, int) signature.
                    Object method = MethodLookup.getCachedMethod(1496418056);
                    if (method == null) {
                        int lookupId = 1752 - (ViewConfiguration.getTapTimeout() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char lookupChar = (char) (47880 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        int lookupLength = 36 - MotionEvent.axisFromString("");
                        byte nameStart = (byte) (nameSeed & 7);
                        byte nameLength = (byte) (nameStart - 2);
                        method = MethodLookup.loadMethod(lookupId, lookupChar, lookupLength, -1727929482, false,
                                decodeName(nameStart, nameLength, (byte) (nameLength - 1)), new Class[]{int.class, int.class});
                    }
                    // Invoked with a null receiver, so the loaded method is static; its boxed
                    // Character result replaces the shifted char.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // Reflection wraps exceptions thrown inside the target, so the cause is
                    // rethrown when present to surface the transform's own exception.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                decoded[index] = charValue;
                try {
                    // Passes the same state object as both arguments; this is the call that lets
                    // the loop reach length.
                    Object[] args = {state, state};
                    Object method = MethodLookup.getCachedMethod(894806592);
                    if (method == null) {
                        int lookupId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1130;
                        char lookupChar = (char) TextUtils.indexOf("", "");
                        int lookupLength = TextUtils.indexOf("", "", 0) + 28;
                        byte nameStart = (byte) 1;
                        byte nameLength = (byte) (nameStart - 1);
                        method = MethodLookup.loadMethod(lookupId, lookupChar, lookupLength, -177877442, false,
                                decodeName(nameStart, nameLength, (byte) (nameLength - 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // Rotates left by rotation; for example, abcde with rotation 2 copies ab to the last
            // two slots and cde to the front, giving cdeab. A rotation larger than length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // Both copies read from the untouched copy array, so overlapping source and target
                // ranges in decoded cannot corrupt each other.
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
            }
            if (reverse) {
                int flip = decodeCounterA + 89;
                decodeCounterB = flip % 128;
                char[] reversed;
                if (flip % 2 == 0) {
                    reversed = new char[length];
                    state.index = 1;
                } else {
                    reversed = new char[length];
                    state.index = 0;
                }
                // Fills reversed[i] from decoded[length - 1 - i], so cdeab becomes baedc; as
                // above, the reflective state call advances the index.
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = {state, state};
                        Object method = MethodLookup.getCachedMethod(894806592);
                        if (method == null) {
                            int lookupId = TextUtils.indexOf("", "") + 1130;
                            char lookupChar = (char) (android.os.Process.myPid() >> 22);
                            int lookupLength = Color.argb(0, 0, 0, 0) + 28;
                            byte nameStart = (byte) 1;
                            byte nameLength = (byte) (nameStart - 1);
                            method = MethodLookup.loadMethod(lookupId, lookupChar, lookupLength, -177877442, false,
                                    decodeName(nameStart, nameLength, (byte) (nameLength - 1)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                decoded = reversed;
            }
            // The result goes back through the one-element out array because the method returns
            // void.
            out[0] = new String(decoded);
        } catch (Throwable undeclared$) {
            // Lets checked throwables from the reflective calls leave a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Decodes a string from the byte or short tables into out[0].
    private static void decodeBytes(short delta, int index, int lengthKey, int stepKey, byte xorKey, Object[] out) {
        try {
            int zero = 2 % 2;
            ByteDecodeState state = new ByteDecodeState();
            StringBuilder builder = new StringBuilder();
            int baseKey = byteKeyBase;
            Throwable failure;
            // Every reflective failure stores its throwable in failure and breaks out of this
            // block; only a normal finish writes out[0] and returns, so the code after the block
            // runs only on failure.
            decode: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = baseKey;
                    args[0] = lengthKey;
                    Object method = MethodLookup.getCachedMethod(1903838191);
                    if (method == null) {
                        int lookupId = View.resolveSize(0, 0) + 1652;
                        char lookupChar = (char) (8971 - View.getDefaultSize(0, 0));
                        int lookupLength = 30 - TextUtils.lastIndexOf("", '0', 0, 0);
                        byte nameStart = (byte) 0;
                        byte nameLength = (byte) nameStart;
                        method = MethodLookup.loadMethod(lookupId, lookupChar, lookupLength, -1320540271, false,
                                decodeName(nameStart, nameLength, (byte) (nameLength - 1)), new Class[]{int.class, int.class});
                    }
                    // The count comes from an (int, int) method applied to lengthKey and
                    // byteKeyBase; -1 means the count must instead be read from a table.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int fromTable;
                if (count == -1) {
                    fromTable = 1;
                } else {
                    int next = decodeCounterB + 57;
                    decodeCounterA = next % 128;
                    if (next % 2 != 0) {
                        int trap = 3 / 4;
                    }
                    fromTable = 0;
                }
                // fromTable is 1 only when the lookup returned -1; it later adds one to the
                // starting position.
                if (fromTable != 0) {
                    byte[] table = FilterReader.byteTable;
                    if (table != null) {
                        int length = table.length;
                        byte[] bytes = new byte[length];
                        // Transforms each byte into a new array, so the static byteTable itself is
                        // not changed by this pass.
                        for (int j = 0; j < length; j++) {
                            byte raw = table[j];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = MethodLookup.getCachedMethod(-160507436);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int lookupId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 488;
                                    char lookupChar = (char) Color.red(0);
                                    int lookupLength = 7 - TextUtils.indexOf("", '0', 0);
                                    byte nameStart = (byte) 3;
                                    byte nameLength = (byte) (nameStart - 3);
                                    method = MethodLookup.loadMethod(lookupId, lookupChar, lookupLength, 912178602, false,
                                            decodeName(nameStart, nameLength, (byte) (nameLength - 1)), new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            bytes[j] = byteValue;
                        }
                        table = bytes;
                    }
                    if (table != null) {
                        byte[] keyTable = FilterReader.byteTable;
                        int keyOffset = FilterReader.byteKeyOffset;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyOffset;
                            args[0] = index;
                            Object method = MethodLookup.getCachedMethod(1903838191);
                            if (method == null) {
                                int lookupId = 1652 - ExpandableListView.getPackedPositionGroup(0L);
                                char lookupChar = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 8972);
                                int lookupLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 31;
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                method = MethodLookup.loadMethod(lookupId, lookupChar, lookupLength, -1320540271, false,
                                        decodeName(nameStart, nameLength, (byte) (nameLength - 1)), new Class[]{int.class, int.class});
                            }
                            // The same (int, int) method used for the count turns index and
                            // byteKeyOffset into the table slot to read.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // Narrowing to byte keeps a table-derived count in -128..127; the short
                        // path below keeps it in short range.
                        count = (byte) ((byte) (int) (keyTable[tableIndex] ^ 0x1c12d6f72ab0cd19L)
                                + (int) (byteKeyBase ^ 0x1c12d6f72ab0cd19L));
                    } else {
                        count = (short) ((short) (int) (shortTable[index
                                + (int) (FilterReader.byteKeyOffset ^ 0x1c12d6f72ab0cd19L)] ^ 0x1c12d6f72ab0cd19L)
                                + (int) (byteKeyBase ^ 0x1c12d6f72ab0cd19L));
                    }
                }
                // A count of zero or less skips all building, so out[0] receives an empty string.
                if (count > 0) {
                    // Starting position for the walk through the table, one higher when the count
                    // itself came from a table.
                    state.position = index + count - 2 + (int) (FilterReader.byteKeyOffset ^ 0x1c12d6f72ab0cd19L) + fromTable;
                    int stepValue = byteKeyStep;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = stepValue;
                        args[1] = stepKey;
                        args[0] = state;
                        // The first character comes from a method taking the state, stepKey,
                        // byteKeyStep and the builder, which returns the builder so
                        // state.currentChar can be appended to it.
                        Object cached = MethodLookup.getCachedMethod(-11354850);
                        result = ((Method) (cached == null
                                ? MethodLookup.loadMethod(MotionEvent.axisFromString("") + 89,
                                (char) Drawable.resolveOpacity(0, 0),
                                33 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 1063442784, false, "",
                                new Class[]{Object.class, int.class, int.class, Object.class}) : cached)).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) result).append(state.currentChar);
                    // Each later character is derived from the one before it, so the last appended
                    // char is kept in previousChar.
                    state.previousChar = state.currentChar;
                    byte[] table = FilterReader.byteTable;
                    if (table != null) {
                        int length = table.length;
                        byte[] bytes = new byte[length];
                        int j = 0;
                        while (j < length) {
                            bytes[j] = (byte) (int) (table[j] ^ 0x1c12d6f72ab0cd19L);
                            j++;
                            int next = decodeCounterB + 103;
                            decodeCounterA = next % 128;
                            int parity = next % 2;
                        }
                        table = bytes;
                    }
                    // fromBytes is 1 exactly when byteTable is non-null and 0 when reading must
                    // fall back to shortTable.
                    int fromBytes;
                    if (table != null) {
                        int base = decodeCounterA;
                        int first = base + 31;
                        decodeCounterB = first % 128;
                        int firstParity = first % 2;
                        int second = base + 59;
                        decodeCounterB = second % 128;
                        int secondParity = second % 2;
                        fromBytes = 1;
                    } else {
                        fromBytes = 0;
                    }
                    // Adds count - 1 more characters after the first; for count = 4 the builder
                    // ends with four chars, and for count = 1 the loop does not run.
                    state.count = 1;
                    while (state.count < count) {
                        if (fromBytes != 0) {
                            int next = decodeCounterB + 1;
                            decodeCounterA = next % 128;
                            char decodedChar;
                            if (next % 2 != 0) {
                                byte[] keyTable = FilterReader.byteTable;
                                int position = state.position;
                                state.position = position >> 1;
                                byte raw = (byte) (int) (keyTable[position] % 2022915539704270105L);
                                decodedChar = (char) (state.previousChar << ((byte) (raw - delta) ^ xorKey));
                            } else {
                                // Reads at the current position and then moves it down by one, so
                                // the table is walked backwards.
                                byte raw = (byte) (int) (FilterReader.byteTable[state.position--]
                                        ^ 0x1c12d6f72ab0cd19L);
                                // Adds a keyed step to the previous char; for example raw 5, delta
                                // 1 and xorKey 0 give 6, turning 65 into 71.
                                decodedChar = (char) (state.previousChar + ((byte) (raw + delta) ^ xorKey));
                            }
                            state.currentChar = decodedChar;
                        } else {
                            // Same backward walk and step rule as the byte branch, but over
                            // shortTable with short arithmetic.
                            short raw = (short) (int) (shortTable[state.position--] ^ 0x1c12d6f72ab0cd19L);
                            state.currentChar = (char) (state.previousChar
                                    + ((short) (raw + delta) ^ xorKey));
                        }
                        builder.append(state.currentChar);
                        state.previousChar = state.currentChar;
                        state.count++;
                    }
                }
                // Reached only when no reflective call failed; the whole built text is handed back
                // through out[0].
                out[0] = builder.toString();
                return;
            }
            // Unwraps reflective failures so the underlying exception is thrown rather than the
            // wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // The decoder that builds member names from nameTable is not in this source; no name is decoded.
    private static String decodeName(byte start, byte length, byte offset) {
        // Every cache miss in decodeChars, and the count and table lookups in decodeBytes, call
        // this for a member name; the first-character lookup in decodeBytes passes an empty name
        // instead.
        throw new UnsupportedOperationException("protection runtime not present");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; declaring a
        // RuntimeException return lets callers write throw rethrow$(x) so the branch visibly ends
        // there.
        throw (T) thrown;
    }
}
