/*
 * Declares an abstract JavaScript executor that owns a HybridData native peer, which close()
 * releases, and leaves getName() to subclasses. It also provides a static routine,
 * coroutineBoundary, that returns three single-element int arrays built from a seed and an offset.
 * With no Context the three values come from arithmetic alone. With a Context it reflectively
 * calls a method and reads a static int field, both obtained through ICustomTabsCallbackDefault,
 * then branches on whether the reply gives back the seed. Two static counters advance at nearly
 * every step, and the parity of each step chooses among branches.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.facebook.jni.HybridData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import o.ICustomTabsCallbackDefault;

public abstract class JavaScriptExecutor {

    /**
     * 203 & 5 is 1, so every key computed from keySeed below is the byte 1.
     */
    private static final int keySeed = 203;
    /**
     * Read by decodeString as a run of signed byte deltas that are added one after another to a
     * starting value.
     */
    private static final byte[] stringTable = {};
    /**
     * sequenceIndex and sequenceState hand off to each other: each step adds a small constant to
     * one of them and stores the sum modulo 128 in the other.
     */
    private static int sequenceIndex;
    private static int sequenceState;
    /**
     * Native peer handle; it is final and assigned only by the constructor.
     */
    private final HybridData mHybridData;

    static {
        sequenceIndex = 0;
        sequenceState = 1;
    }

    public abstract String getName();

    /**
     * Releases the native half through HybridData; the Java object stays reachable but no longer
     * has a native counterpart.
     */
    public void close() {
        mHybridData.resetNative();
    }

    public JavaScriptExecutor(HybridData hybridData) {
        this.mHybridData = hybridData;
    }

    /**
     * Returns three int[1] arrays inside an Object[]. Any Throwable, including checked reflection
     * exceptions, leaves through rethrow unchecked.
     */
    public static Object[] coroutineBoundary(Context context, int seed, int offset) {
        try {
            int check = 2 % 2;
            // Without a context the three values are derived from the seed alone.
            if (context == null) {
                Object[] result = {new int[1], new int[1], new int[1]};
                int state = sequenceState;
                // (a & b) + (a | b) equals a + b, so step is state + 0x73: with the initial state
                // 1 that is 116, and step2 below is 1 + 0x11 = 18.
                int step = (state & 0x73) + (state | 0x73);
                sequenceIndex = step % 128;
                int parity = step % 2;
                int step2 = (state & 0x11) + (state | 0x11);
                sequenceIndex = step2 % 128;
                int parity2 = step2 % 2;
                ((int[]) result[0])[0] = seed;
                ((int[]) result[1])[0] = seed;
                int notSeed = ~seed;
                int mask = 425009612 + (~(0xfda066d8 | seed) | ~(0x43d6c915 | notSeed)) * -1808
                        + (~(0xfda976fa | seed) | ~(notSeed | 0x43dfd937)) * 904
                        + (~(0xbc2936ea | seed) | 0x91022 | ~(0x25f9927 | notSeed)) * 904;
                // scaled is mask * -858; the negations cancel.
                int scaled = -(-(mask * -858));
                // (scaled << 1) - scaled is scaled, so partial = mask * -858 - 859 * seed.
                int partial = (scaled << 1) - scaled + seed * -859;
                int inverted = ~seed;
                int restored = ~inverted;
                int notMask = ~mask;
                // seed | ~seed is all ones, so zeroTerm is always 0 and termA reduces to seed *
                // 859.
                int zeroTerm = ~(seed | 0xffffffff ^ seed);
                int termA = -(-((zeroTerm & restored | restored ^ zeroTerm) * 859));
                // termB reduces to mask & seed, and (termB & mask | termB ^ mask) is then just
                // mask.
                int termB = ~(notMask ^ inverted | inverted & notMask);
                int maskCopy = ~~mask;
                // Adding termA cancels the -859 * seed in partial, leaving mask * -858 + mask *
                // 859, so combined always equals mask.
                int combined = -(-((partial ^ termA) + ((termA & partial) << 1) + (termB & maskCopy | termB ^ maskCopy) * 859));
                // (a ^ b) + ((a & b) << 1) is a + b, so hash = offset + mask.
                int hash = (offset ^ combined) + ((offset & combined) << 1);
                // These are the shift-13, shift-17, shift-5 XOR steps of a 32-bit xorshift, each
                // written with XOR-equivalent masks.
                int shifted = hash << 13;
                int mixed = shifted & ~hash | ~shifted & hash;
                int tail = mixed >>> 17;
                int mixed2 = (mixed | tail) & ~(mixed & tail);
                ((int[]) result[2])[0] = mixed2 ^ mixed2 << 5;
                return result;
            }
            int[] empty = {};
            int time = (int) System.currentTimeMillis();
            // 0xeb8916a3 is the bitwise complement of 0x1476e95c, so timeKey is time XOR
            // 0x1476e95c.
            int timeKey = ~time & 0x1476e95c | 0xeb8916a3 & time;
            int state = sequenceState;
            // ((s | c) << 1) - (s ^ c) is s + c, so step = sequenceState + 0x23.
            int step = ((state | 0x23) << 1) - (state ^ 0x23);
            sequenceIndex = step % 128;
            int parity = step % 2;
            int shift = 32;
            long value;
            try {
                // The parity chooses between two equivalent call paths. They differ in how the
                // 64-bit reply is combined and in which half is shifted down (16 or 32 bits).
                if (parity != 0) {
                    Object[] args = new Object[2];
                    args[1] = empty;
                    // ~a & b | ~b & a is a ^ b, so both branches pass seed XOR timeKey as the int
                    // argument and an empty int[] as the second.
                    args[0] = ~seed & timeKey | ~timeKey & seed;
                    // A cached object is fetched by numeric id; if it is null, one is built by
                    // coroutineCreation from a name decoded out of stringTable and the parameter
                    // types (int, int[]).
                    Object method = ICustomTabsCallbackDefault.accessartificialFrame(-777935520);
                    if (method == null) {
                        int lookupA = 1319 - KeyEvent.keyCodeFromString("");
                        char lookupChar = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 35220);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int lookupLength = 32 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        byte key = (byte) (keySeed & 5);
                        byte keyCopy = key;
                        Object[] name = new Object[1];
                        decodeString(key, keyCopy, (byte) (keyCopy - 1), name);
                        method = ICustomTabsCallbackDefault.coroutineCreation(lookupA, lookupChar, lookupLength, 294764830, false, (String) name[0],
                                new Class[]{int.class, int[].class});
                    }
                    // The null receiver means a static method is invoked, and its return is
                    // unboxed as a Long.
                    long returned = (Long) ((Method) method).invoke(null, args);
                    long k1 = -77956541;
                    long allOnes = -1;
                    long notReturned = returned ^ allOnes;
                    long seedLong = seed;
                    long k1Seed = k1 | seedLong;
                    value = -1335 * k1 + -667 * returned + -668 * (notReturned | k1Seed ^ allOnes) + 1336 * ((seedLong | notReturned) ^ allOnes | k1)
                            + 668 * (k1Seed | notReturned) + -28321330;
                    // Tells the unpacking after the try to take its high part from bit 16 instead
                    // of bit 32.
                    shift = 16;
                } else {
                    Object[] args = new Object[2];
                    args[1] = empty;
                    args[0] = seed ^ timeKey;
                    Object method = ICustomTabsCallbackDefault.accessartificialFrame(-777935520);
                    if (method == null) {
                        int lookupA = 1319 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char lookupChar = (char) (35220 - (android.os.Process.myPid() >> 22));
                        int lookupLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 33;
                        byte key = (byte) (keySeed & 5);
                        byte keyCopy = key;
                        Object[] name = new Object[1];
                        decodeString(key, keyCopy, (byte) (keyCopy - 1), name);
                        method = ICustomTabsCallbackDefault.coroutineCreation(lookupA, lookupChar, lookupLength, 294764830, false, (String) name[0],
                                new Class[]{int.class, int[].class});
                    }
                    long returned = (Long) ((Method) method).invoke(null, args);
                    long k1 = -5328836;
                    long k2 = -755;
                    long allOnes = -1;
                    long both = (k1 ^ allOnes | returned ^ allOnes) ^ allOnes;
                    long either = returned | k1;
                    long seedLong = seed;
                    value = k2 * k1 + k2 * returned + 1512 * both + -756 * (both | (either | seedLong) ^ allOnes) + 756 * (either | seedLong ^ allOnes)
                            + -100949035;
                }
            } catch (Throwable e) {
                // Reflective invocation wraps whatever the target throws, so the cause is rethrown
                // first to surface the original exception; a Throwable without a cause is rethrown
                // as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int notHigh = ~(0x78dda6da | seed);
            // & binds looser than +, so (value >> shift) is masked by the whole sum that follows,
            // a constant that depends only on seed.
            int high = (int) (value >> shift) & 1693772278 + (0x2333512f | notHigh) * -220 + (notHigh | 0x3225125) * 220 + 2136044620;
            int notLow = ~(0x5d19cec1 | seed);
            int inverted = ~seed;
            int low = (int) value & -1354604631 + (0xa0800028 | notLow) * -280 + (notLow | ~(0xf89086e8 | seed)) * 140
                    + (~(0xfd99cee9 | seed) | ~(0x5f7fffd7 | inverted) | ~(0xfaf6b7fe | inverted)) * 140;
            // (a & b) | (a ^ b) is a | b, so decoded ORs the two masked halves.
            int decoded = high & low | high ^ low;
            int index = sequenceIndex;
            // step2 is sequenceIndex + 0x37, stored into sequenceState.
            int step2 = (index ^ 0x37) + ((index & 0x37) << 1);
            int cursor = step2 % 128;
            sequenceState = cursor;
            int parity2 = step2 % 2;
            // XOR with timeKey undoes the key applied to the argument, so recovered equals seed
            // exactly when the reply carries the argument back through the masks.
            int recovered = ~decoded & timeKey | ~timeKey & decoded;
            // A mismatch produces a result whose second slot is recovered, not a derived flag.
            if (recovered != seed) {
                int step3 = (cursor & 0x25) + (cursor | 0x25);
                sequenceIndex = step3 % 128;
                Object[] result;
                if (step3 % 2 != 0) {
                    result = new Object[3];
                    result[0] = new int[0];
                    result[0] = new int[0];
                    result[4] = new int[1];
                } else {
                    result = new Object[]{new int[1], new int[1], new int[1]};
                }
                cursor += 79;
                int cursor2 = cursor % 128;
                sequenceIndex = cursor2;
                int factor;
                int[] first;
                // On an odd cursor seed goes into result[1] and is then overwritten by recovered,
                // which leaves result[0] at 0; on an even cursor result[0] gets seed.
                if (cursor % 2 != 0) {
                    first = (int[]) result[1];
                    factor = 106;
                } else {
                    first = (int[]) result[0];
                    factor = 16;
                }
                first[0] = seed;
                ((int[]) result[1])[0] = recovered;
                int base = 1105056342 + ~(0xffdfee65 | seed) * 623 + (0x35898820 | inverted) * -623
                        + (~(0xf7998a24 | seed) | 0x20119a | ~(0x3dcfec61 | seed)) * 623;
                int factorTerm = factor * -51;
                int baseTerm = base * 53;
                cursor2 += 37;
                int cursor3 = cursor2 % 128;
                sequenceState = cursor3;
                int sum;
                int notBaseOrSeed;
                if (cursor2 % 2 == 0) {
                    int seedFactor = inverted | factor;
                    sum = (factorTerm >>> baseTerm) % (52 << ~(seedFactor & base | seedFactor ^ base));
                    int notBase = ~base;
                    int notSeed = ~seed;
                    notBaseOrSeed = notBase & notSeed | notBase ^ notSeed;
                } else {
                    int terms = factorTerm + baseTerm;
                    int notSeed = ~seed;
                    int seedFactor = notSeed & factor | notSeed ^ factor;
                    int correction = ~(seedFactor & base | seedFactor ^ base) * 52;
                    // ((a & b) << 1) + (a ^ b) is a + b, so sum = factorTerm + baseTerm +
                    // correction.
                    sum = ((terms & correction) << 1) + (terms ^ correction);
                    notBaseOrSeed = ~base | inverted;
                }
                // step4 is cursor3 + 0x4f.
                int step4 = (cursor3 ^ 0x4f) + ((cursor3 & 0x4f) << 1);
                sequenceIndex = step4 % 128;
                int total;
                if (step4 % 2 != 0) {
                    int notCombined = ~notBaseOrSeed;
                    int baseOnly = ~(~base | factor);
                    int merged = notCombined & baseOnly | notCombined ^ baseOnly;
                    int notSeed = ~seed;
                    int neither = ~(notSeed & factor | notSeed ^ factor);
                    total = sum << -52 % (neither & merged | merged ^ neither);
                } else {
                    int notCombined = ~notBaseOrSeed;
                    int baseOnly = ~(~base | factor);
                    int merged = notCombined & baseOnly | notCombined ^ baseOnly;
                    int neither = ~(inverted | factor);
                    int correction = -52 * (merged & neither | merged ^ neither);
                    // ((a | b) << 1) - (a ^ b) is a + b, so total = sum + correction.
                    total = ((sum | correction) << 1) - (sum ^ correction);
                }
                int factorOnly = ~(~factor | inverted);
                int notFactor = ~factor;
                int neitherBase = ~(base & notFactor | notFactor ^ base);
                // ~x is -x - 1, so total - ~x - 1 equals total + x.
                int adjusted = total - ~(52 * (factorOnly & neitherBase | factorOnly ^ neitherBase)) - 1;
                // (a & b) + (a | b) is a + b, so hash = offset + adjusted before the xorshift
                // steps.
                int hash = (offset & adjusted) + (offset | adjusted);
                int shifted = hash << 13;
                int mixed = (shifted | hash) & ~(hash & shifted);
                int tail = mixed >>> 17;
                int mixed2 = (mixed | tail) & ~(mixed & tail);
                int shifted2 = mixed2 << 5;
                int mixed3 = ~mixed2 & shifted2 | ~shifted2 & mixed2;
                ((int[]) result[2])[0] = mixed3;
                cursor3 += 69;
                sequenceIndex = cursor3 % 128;
                if (cursor3 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return result;
            }
            // A second cached lookup by a different id, used as a java.lang.reflect.Field.
            // getInt(null) reads a static int.
            Object field = ICustomTabsCallbackDefault.accessartificialFrame(494031162);
            if (field == null) {
                int lookupA = 251 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char lookupChar = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int lookupLength = (KeyEvent.getMaxKeyCode() >> 16) + 13;
                byte key = (byte) 0;
                byte keyCopy = key;
                Object[] name = new Object[1];
                decodeString(key, keyCopy, (byte) (keyCopy + 1), name);
                field = ICustomTabsCallbackDefault.coroutineCreation(lookupA, lookupChar, lookupLength, -582863548, false, (String) name[0], null);
            }
            int flagged;
            // A nonzero field flips low bits of seed: kept | toggled is seed ^ 0x31 on an odd step
            // and seed ^ 9 otherwise. For seed 0 that gives 0x31 or 9.
            if (((Field) field).getInt(null) != 0) {
                int state2 = sequenceState;
                int step3 = ((state2 | 0x5f) << 1) - (state2 ^ 0x5f);
                sequenceIndex = step3 % 128;
                int kept;
                int toggled;
                if (step3 % 2 != 0) {
                    kept = seed & ~0x31;
                    toggled = inverted & 0x31;
                } else {
                    kept = seed & ~9;
                    toggled = inverted & 9;
                }
                flagged = kept | toggled;
            } else {
                int step3 = sequenceIndex + 13;
                sequenceState = step3 % 128;
                if (step3 % 2 == 0) {
                    int filler = 5 / 2;
                }
                // A zero field keeps seed unchanged.
                flagged = seed;
            }
            // The same id is looked up again, and its value now selects shiftAmount, 16 when the
            // field is nonzero and 0 otherwise.
            Object field2 = ICustomTabsCallbackDefault.accessartificialFrame(494031162);
            if (field2 == null) {
                int lookupA = (ViewConfiguration.getTapTimeout() >> 16) + 251;
                char lookupChar = (char) TextUtils.getTrimmedLength("");
                int lookupLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13;
                byte key = (byte) 0;
                byte keyCopy = key;
                Object[] name = new Object[1];
                decodeString(key, keyCopy, (byte) (keyCopy + 1), name);
                field2 = ICustomTabsCallbackDefault.coroutineCreation(lookupA, lookupChar, lookupLength, -582863548, false, (String) name[0], null);
            }
            int shiftAmount;
            if (((Field) field2).getInt(null) != 0) {
                int step3 = sequenceState + 9;
                sequenceIndex = step3 % 128;
                int parity3 = step3 % 2;
                shiftAmount = 16;
            } else {
                shiftAmount = 0;
            }
            Object[] result = new Object[3];
            int[] first = (int[]) (result[0] = new int[1]);
            int[] second = (int[]) (result[1] = new int[1]);
            int step4 = sequenceIndex + 9;
            int cursor4 = step4 % 128;
            sequenceState = cursor4;
            if (step4 % 2 == 0) {
                result[2] = new int[1];
                int fault = 64 / 0;
            } else {
                result[2] = new int[1];
            }
            // On this path result[0] is seed and result[1] is the possibly bit-flipped seed.
            first[0] = seed;
            second[0] = flagged;
            int step5 = (cursor4 ^ 0xb) + ((cursor4 & 0xb) << 1);
            sequenceIndex = step5 % 128;
            int parity4 = step5 % 2;
            int base2 = -654837552 + (~(inverted | 0x128135a4) | 0x33b52c98) * -1042 + (0x128135a4 | seed) * 521
                    + (~(0xcc4ad367 | seed) | 0x12812480 | ~(0x33b53dbc | inverted)) * 521;
            cursor4 += 69;
            int cursor5 = cursor4 % 128;
            sequenceIndex = cursor5;
            int scaledSum;
            int notBase2;
            int neitherTerm;
            int notSeedTerm;
            if (cursor4 % 2 != 0) {
                int quotient = 253 / shiftAmount;
                int negated = -((base2 ^ 0xfd) + ((base2 & 0xfd) << 1));
                scaledSum = (quotient & negated) + (quotient | negated);
                int notShift = ~shiftAmount;
                notBase2 = ~base2;
                neitherTerm = ~(notShift & notBase2 | notShift ^ notBase2);
                notSeedTerm = ~seed;
            } else {
                scaledSum = shiftAmount * 253 + base2 * 253;
                int notShift = ~shiftAmount;
                notBase2 = ~base2;
                neitherTerm = ~(notShift & notBase2 | notShift ^ notBase2);
                notSeedTerm = inverted;
            }
            int baseAndSeed = ~(notBase2 & notSeedTerm | notBase2 ^ notSeedTerm);
            int merged = neitherTerm & baseAndSeed | neitherTerm ^ baseAndSeed;
            // none holds the bits set in none of shiftAmount, base2 and seed. The terms scaled by
            // 252 fold those three inputs together before offset is added.
            int none = ~(shiftAmount | base2 | seed);
            int partial = scaledSum + -252 * (merged & none | merged ^ none);
            int either = shiftAmount ^ base2 | shiftAmount & base2;
            int eitherTerm = either * -252;
            int adjusted = ((partial | eitherTerm) << 1) - (eitherTerm ^ partial);
            int step6 = (cursor5 & 0x41) + (cursor5 | 0x41);
            sequenceState = step6 % 128;
            int parity5 = step6 % 2;
            int notBase3 = ~base2;
            int onlyBase = ~(inverted & notBase3 | notBase3 ^ inverted | shiftAmount);
            int neitherSeed = ~(seed & either | either ^ seed);
            // As in the other branches, offset enters by plain addition and then the same
            // shift-13, 17, 5 xorshift steps fill result[2].
            int hash = offset + (adjusted + 252 * (neitherSeed & onlyBase | onlyBase ^ neitherSeed));
            int shifted = hash << 13;
            int mixed = ~hash & shifted | ~shifted & hash;
            int mixed2 = mixed ^ mixed >>> 17;
            int shifted2 = mixed2 << 5;
            ((int[]) result[2])[0] = (mixed2 | shifted2) & ~(mixed2 & shifted2);
            int step7 = ((cursor5 | 0x11) << 1) - (cursor5 ^ 0x11);
            sequenceState = step7 % 128;
            if (step7 % 2 == 0) {
                throw null;
            }
            return result;
        } catch (Throwable undeclared) {
            // The generic rethrow lets checked exceptions from reflection escape a method that
            // declares none.
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the string table and stores it in out[0].
    private static void decodeString(byte tableOffset, short startValue, short lengthUnits, Object[] out) {
        // Each output byte is the previous one plus the next table delta, truncated to a byte. The
        // output has lengthUnits * 5 + 1 bytes, starting from 114 - startValue * 48 and reading
        // deltas from tableOffset * 5 + 4.
        byte[] table = stringTable;
        int value = 114 - startValue * 48;
        int position = tableOffset * 5 + 4;
        int last = lengthUnits * 5;
        byte[] chars = new byte[last + 1];
        int index;
        // With no table, the start value is shifted by the position and reading begins one delta
        // later.
        if (table == null) {
            int next = position;
            next++;
            index = 0;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            int next = index + 1;
            // The last byte is written before this test, so when last is 0 the loop ends without
            // reading the table.
            if (index == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into
                // the char of its unsigned value.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[position];
            position++;
            index = next;
            value = delta + value;
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so any Throwable is thrown without
     * a checked declaration. The RuntimeException return type lets callers write throw rethrow(e)
     * to end a path for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
