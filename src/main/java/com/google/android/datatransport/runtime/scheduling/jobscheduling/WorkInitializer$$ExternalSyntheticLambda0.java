/*
 * Wraps a WorkInitializer so that running it calls that instance's private lambda body by
 * reflection, and adds a static routine that turns an int value and a seed into three one-element
 * int arrays. The routine takes one of three paths: a purely arithmetic path when the context is
 * null, a path that checks value against the result of a reflectively resolved static method, and
 * a path that reads a static int field to pick a bit adjustment and a shift. Each path ends by
 * passing a mixed intermediate through xorshift steps of 13, 17 and 5. The two static counters are
 * rewritten at nearly every step and are shared by all calls, so the branches they select depend
 * on earlier calls.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import o.ICustomTabsCallbackDefault;

/**
 * Runnable bound to one WorkInitializer held in f$0; none of the static members read that field.
 */
public final /* synthetic */ class WorkInitializer$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * decodeString reads successive deltas from this table, starting just after its computed
     * index.
     */
    private static final byte[] stringTable = {};
    /**
     * Only its low two bits are used, to form the decodeString arguments on the method-resolution
     * path.
     */
    private static final int keySeed = 117;
    /**
     * Shared step counters, each reduced with % 128 after every update; since only non-negative
     * constants are added they stay in 0 to 127, and their parity chooses branches throughout
     * coroutineBoundary.
     */
    private static int sequenceIndex = 0;
    private static int sequenceState = 1;
    public final /* synthetic */ WorkInitializer f$0;

    // Returns the value, a derived value and a xorshift hash of both, each in a one-element int array.
    public static Object[] coroutineBoundary(Context context, int value, int seed) {
        try {
            int parityBase = 2 % 2;
            // A null context takes the arithmetic-only path: no clock read, reflection or field
            // access happens on it.
            if (context == null) {
                int counter = sequenceState;
                // (c ^ 0x51) + ((c & 0x51) << 1) equals c + 0x51; with sequenceState at its
                // initial 1 this is 82, so sequenceIndex becomes 82.
                int step = (counter ^ 0x51) + ((counter & 0x51) << 1);
                int stepMod = step % 128;
                sequenceIndex = stepMod;
                int stepParity = step % 2;
                Object[] result = {new int[1], new int[1], new int[1]};
                // ((a | b) << 1) - (a ^ b) equals a + b, so nextStep is stepMod + 39; from 82 that
                // gives 121, which is odd and selects result[0] with selector 0.
                int nextStep = ((stepMod | 0x27) << 1) - (stepMod ^ 0x27);
                int nextMod = nextStep % 128;
                sequenceState = nextMod;
                int[] slot;
                int selector;
                if (nextStep % 2 == 0) {
                    slot = (int[]) result[1];
                    selector = 1;
                } else {
                    slot = (int[]) result[0];
                    selector = 0;
                }
                // The chosen slot gets value and result[1] is then set to value as well, so with
                // selector 1 both writes land in the same array and result[0] stays 0.
                slot[0] = value;
                ((int[]) result[1])[0] = value;
                int notValue = ~value;
                // mixed depends only on value and the fixed constants, not on the counters or the
                // seed.
                int mixed = 240604944 + (~(0xcc4ac1cb | notValue) | ~(0x33b53e3c | value)) * -831 + ~(0xdecbe5cb | value) * -1662
                        + (~(notValue | 0xed7edbf7) | ~(0x12812408 | value) | ~(0x33b53e34 | value)) * 831;
                int scaledSelector = selector * 70;
                int scaledMixed = mixed * -68;
                // (a ^ b) + ((a & b) << 1) is another form of a + b, so sum is selector * 70 +
                // mixed * -68.
                int sum = (scaledSelector ^ scaledMixed) + ((scaledSelector & scaledMixed) << 1);
                int notSelector = ~selector;
                int notMixed = ~mixed;
                // The pattern x & y | x ^ y used from here on equals x | y, and ~(x & y | x ^ y)
                // equals ~(x | y).
                int notEither = notMixed & notSelector | notSelector ^ notMixed;
                int norValue = ~(notEither & value | notEither ^ value);
                int selectorOrMixed = selector | mixed;
                // counterStep is nextMod + 0x65; only its reduced value is kept in sequenceIndex.
                int counterStep = ((nextMod | 0x65) << 1) - (nextMod ^ 0x65);
                sequenceIndex = counterStep % 128;
                int counterParity = counterStep % 2;
                int norAll = ~(selectorOrMixed ^ value | selectorOrMixed & value);
                // -(-x) is just x, so termA is 69 times the OR of the two NOR terms.
                int termA = -(-((norAll & norValue | norValue ^ norAll) * 69));
                int norSelectorMixed = ~(notSelector ^ mixed | notSelector & mixed);
                int norSelectorValue = ~(notSelector & value | notSelector ^ value);
                int orNors = norSelectorMixed & norSelectorValue | norSelectorMixed ^ norSelectorValue;
                int norValueMixed = ~(value & mixed | mixed ^ value);
                int partial = ((sum | termA) << 1) - (termA ^ sum) + (norValueMixed & orNors | orNors ^ norValueMixed) * -69;
                int notMixedAgain = ~mixed;
                int termB = -(-(~(notMixedAgain & selector | notMixedAgain ^ selector) * 69));
                int total = (partial ^ termB) + ((termB & partial) << 1);
                // hashInput is seed + total, so the seed enters only here, right before the
                // xorshift.
                int hashInput = (seed ^ total) + ((seed & total) << 1);
                int hash13 = hashInput ^ hashInput << 13;
                int high17 = hash13 >>> 17;
                // ~a & b | ~b & a is a ^ b, making this the middle xorshift step h ^ (h >>> 17).
                int hash17 = ~hash13 & high17 | ~high17 & hash13;
                ((int[]) result[2])[0] = hash17 ^ hash17 << 5;
                return result;
            }
            // masked changes with the clock on each call; value is xored with it before being
            // passed out, and the decoded result is xored with it again before being compared with
            // value.
            int masked = (int) System.currentTimeMillis() ^ 0x1476e95c;
            // tick is sequenceIndex + 21, stored reduced into sequenceState.
            int tick = sequenceIndex + 21;
            sequenceState = tick % 128;
            int tickParity = tick % 2;
            // ~(a & b) & (a | b) is a ^ b, so xored is value ^ masked.
            int xored = ~(value & masked) & (value | masked);
            long longValue;
            try {
                // args[0] holds the masked value and args[1] an empty int array, matching the int
                // and int[] parameter types given when the method is resolved.
                Object[] args = new Object[2];
                args[1] = new int[]{};
                args[0] = xored;
                Object member = ICustomTabsCallbackDefault.accessartificialFrame(-777935520);
                // When the keyed lookup yields null, the member is resolved from a decoded name
                // and the position and length values below.
                if (member == null) {
                    int memberOffset = 1319 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // The sign of the packed position, as -1, 0 or 1, is added to the base to form
                    // the tag character.
                    char memberTag = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 35220);
                    int memberLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33;
                    byte first = (byte) (keySeed & 3);
                    byte second = first;
                    Object[] nameHolder = new Object[1];
                    decodeString(first, second, (byte) (second - 1), nameHolder);
                    member = ICustomTabsCallbackDefault.coroutineCreation(memberOffset, memberTag, memberLength, 294764830, false, (String) nameHolder[0],
                            new Class[]{int.class, int[].class});
                }
                // The method is invoked with a null receiver, so it must be static, and its return
                // is unboxed as a Long; a null or non-Long return throws here and is rethrown by
                // the handler.
                longValue = (Long) ((Method) member).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the invoked method and keeps the
                // original as its cause; that cause is rethrown so callers see the method's own
                // exception, and other failures are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long base = -88792037;
            long lowCoefficient = -575;
            long highCoefficient = 576;
            long allOnes = -1;
            long notBase = base ^ allOnes;
            long notLong = longValue ^ allOnes;
            // Xoring with allOnes negates, so norBaseLong is ~(~base | ~longValue), which is base
            // & longValue.
            long norBaseLong = (notBase | notLong) ^ allOnes;
            long valueLong = value;
            long combined = lowCoefficient * base + lowCoefficient * longValue + (norBaseLong | (notLong | valueLong) ^ allOnes) * highCoefficient
                    + (allOnes ^ (notLong | valueLong ^ allOnes | base) | (notBase | longValue) ^ allOnes) * highCoefficient + highCoefficient * norBaseLong + -17485834;
            int notValue = ~value;
            // highPart takes the upper 32 bits of combined and masks them with a value-dependent
            // constant; lowPart is the truncated lower 32 bits, masked next by lowMask.
            int highPart = (int) (combined >> 32)
                    & (~(0x5946c2df | value) | 0x84825aa) * 262 - 927027790 + (~(0x5946c2df | notValue) | 0x84825aa) * 262;
            int lowPart = (int) combined;
            int lowMask = 1724112782 + ~(0xfbfef6d6 | value) * 623 + (0x90048000 | notValue) * -623
                    + (~(0xf0d6e640 | value) | 0x4010929 | ~(0x9b2c9096 | value)) * 623;
            int counter = sequenceState;
            // (c & 0x15) + (c | 0x15) is c + 21, and the parity of the result decides whether bit
            // 0 is flipped before unmasking.
            int counterStep = (counter & 0x15) + (counter | 0x15);
            sequenceIndex = counterStep % 128;
            check: {
                int decoded;
                if (counterStep % 2 != 0) {
                    int maskedLow = lowPart & lowMask;
                    int merged = highPart & maskedLow | highPart ^ maskedLow;
                    // (m | 1) & ~(m & 1) is m ^ 1, so this variant toggles the lowest bit of
                    // merged.
                    int flipped = (merged | 1) & ~(merged & 1);
                    decoded = ~flipped & masked | ~masked & flipped;
                    // A match leaves the labelled block and continues on the field-based path; a
                    // mismatch falls through and builds the result from the decoded value.
                    if (decoded == value) {
                        break check;
                    }
                } else {
                    int maskedLow = lowPart & lowMask;
                    int merged = highPart & maskedLow | highPart ^ maskedLow;
                    decoded = ~merged & masked | ~masked & merged;
                    if (decoded == value) {
                        break check;
                    }
                }
                // step is counter + 5, computed from the sequenceState read before the check
                // rather than the updated sequenceIndex.
                int step = (counter & 5) + (counter | 5);
                int stepMod = step % 128;
                sequenceIndex = stepMod;
                int stepParity = step % 2;
                Object[] result = {new int[1], new int[1], new int[1]};
                int nextStep = stepMod + 7;
                sequenceState = nextStep % 128;
                int divisor;
                int[] slot;
                // The parity of stepMod + 7 chooses both the slot that receives value and the
                // divisor, 44 for even and 16 for odd.
                if (nextStep % 2 == 0) {
                    slot = (int[]) result[1];
                    divisor = 44;
                } else {
                    slot = (int[]) result[0];
                    divisor = 16;
                }
                slot[0] = value;
                ((int[]) result[1])[0] = decoded;
                int norMask = ~(0x7115378 | notValue);
                int dividend = 1047584012 + (~(0xf8eeac87 | value) | ~(0x3f250ec4 | notValue) | norMask) * -516
                        + (~(0xf8fefdbf | value) | ~(0xc7dbf37b | notValue)) * 516 + (0x38240c84 | norMask) * 516;
                int norA = ~(0x2e518cb5 & value | 0x2e518cb5 ^ value);
                int termA = (0x1884208 & norA | 0x1884208 ^ norA) * -814;
                int norB = ~(0xd6273d77 & notValue | 0xd6273d77 ^ notValue);
                int orB = norB & 0x6010c35 | norB ^ 0x6010c35;
                int orC = ~(0xd1ae734a & value | 0xd1ae734a ^ value) | 0x6010c35;
                int norD = ~(0x29d8c288 & value | 0x29d8c288 ^ value);
                int termE = -(-((0x9f42c652 ^ value | 0x9f42c652 & value | 0x7ddffeee) * -676));
                int sumE = (0x1133a707 ^ termE) + ((termE & 0x1133a707) << 1);
                int termF = -(-((~(0x9f42c652 & notValue | notValue ^ 0x9f42c652) | 0x200101) * 676));
                int sumF = (sumE & termF) + (termF | sumE);
                int orG = ~(0x7ddffeee & notValue | 0x7ddffeee ^ notValue) | 0x82000010;
                int norG = ~(0x9f62c753 & value | 0x9f62c753 ^ value);
                int termG = -(-((orG & norG | orG ^ norG) * 676));
                int quotient;
                int remainder;
                // The comparison uses only value and fixed constants, so for a given value the
                // same arm is taken on every call.
                if ((0x987a2def ^ termA) + ((termA & 0x987a2def) << 1) - ~((norA & orB | orB ^ norA) * 407) - 1
                        - ~-(-((orC & norD | orC ^ norD) * 407)) - 1 <= ((sumF | termG) << 1) - (termG ^ sumF)) {
                    quotient = dividend / divisor;
                    // The >>> operator uses only the low five bits of its shift count, so quotient
                    // and seed act as shift amounts modulo 32.
                    remainder = (-813 >>> quotient) % (408 >>> seed);
                } else {
                    int negated = -(-divisor);
                    // (a & b) + (a | b) is a + b, so this arm sets quotient to dividend + divisor
                    // instead of dividing.
                    quotient = (dividend & negated) + (negated | dividend);
                    int scaledQuotient = quotient * -813;
                    int scaledSeed = -(-(seed * 408));
                    // This is scaledQuotient + scaledSeed, giving quotient * -813 + seed * 408.
                    remainder = ((scaledQuotient | scaledSeed) << 1) - (scaledQuotient ^ scaledSeed);
                }
                int notSeed = ~seed;
                int norSeedQuotient = ~(notSeed & quotient | notSeed ^ quotient);
                int quotientOrValue = quotient ^ value | quotient & value;
                int norQuotientValue = ~quotientOrValue;
                // x - ~y - 1 equals x + y, since ~y is -y - 1.
                int accumulated = remainder - ~-(-(-814 * (norSeedQuotient & norQuotientValue | norSeedQuotient ^ norQuotientValue))) - 1;
                int notSeedAgain = ~seed;
                // finalStep is stepMod + 0x79, and its parity picks which of the two formulas
                // builds mixedTotal.
                int finalStep = ((stepMod | 0x79) << 1) - (stepMod ^ 0x79);
                sequenceState = finalStep % 128;
                int finalParity = finalStep % 2;
                int norValueSeed = ~(notValue & notSeedAgain | notSeedAgain ^ notValue);
                int notQuotient = ~quotient;
                int notQuotientXorSeed = notQuotient ^ seed;
                int mixedTotal;
                if (finalParity == 0) {
                    int combinedNor = norValueSeed | ~(notQuotientXorSeed | notQuotient & seed);
                    int withValue = combinedNor & norQuotientValue | combinedNor ^ norQuotientValue;
                    int offset = ((withValue | 0x197) << 1) - (withValue ^ 0x197);
                    mixedTotal = (accumulated & offset) + (accumulated | offset);
                } else {
                    int combinedNor = ~(notQuotientXorSeed | notQuotient & seed);
                    mixedTotal = (norValueSeed & combinedNor | norValueSeed ^ combinedNor | ~quotientOrValue) * 407 + accumulated;
                }
                int norNotQuotientSeed = ~(notQuotient ^ seed | notQuotient & seed);
                int quotientAndNotValue = ~(~quotient | value);
                int orTerms = norNotQuotientSeed & quotientAndNotValue | norNotQuotientSeed ^ quotientAndNotValue;
                int norValueSeedPair = ~(value & seed | seed ^ value);
                int lastTerm = 407 * (norValueSeedPair & orTerms | orTerms ^ norValueSeedPair);
                // hashInput is mixedTotal + lastTerm, then run through the same 13, 17, 5 xorshift
                // as the other paths.
                int hashInput = ((mixedTotal | lastTerm) << 1) - (mixedTotal ^ lastTerm);
                int hash13 = hashInput ^ hashInput << 13;
                int hash17 = hash13 ^ hash13 >>> 17;
                int shifted5 = hash17 << 5;
                int hash5 = ~hash17 & shifted5 | ~shifted5 & hash17;
                ((int[]) result[2])[0] = hash5;
                // exitStep is stepMod + 0x11; this leaves sequenceState at a different value than
                // on the arithmetic path.
                int exitStep = (stepMod ^ 0x11) + ((stepMod & 0x11) << 1);
                sequenceState = exitStep % 128;
                int exitParity = exitStep % 2;
                return result;
            }
            // Both this lookup and the one for shiftField use the same key and the same
            // decodeString arguments.
            Object flagField = ICustomTabsCallbackDefault.accessartificialFrame(494031162);
            if (flagField == null) {
                int fieldOffset = View.resolveSizeAndState(0, 0, 0) + 251;
                char memberTag = (char) (-1 - android.os.Process.getGidForName(""));
                int fieldLength = Drawable.resolveOpacity(0, 0) + 13;
                byte first = (byte) 0;
                byte second = first;
                Object[] nameHolder = new Object[1];
                decodeString(first, second, (byte) (second + 1), nameHolder);
                flagField = ICustomTabsCallbackDefault.coroutineCreation(fieldOffset, memberTag, fieldLength, -582863548, false, (String) nameHolder[0], null);
            }
            int adjusted;
            // A nonzero field value flips bits of value, 0x26 or 9 depending on counter parity; a
            // zero field value leaves value unchanged.
            if (((Field) flagField).getInt(null) != 0) {
                int flagCounter = sequenceState;
                int flagStep = ((flagCounter | 0x25) << 1) - (flagCounter ^ 0x25);
                sequenceIndex = flagStep % 128;
                if (flagStep % 2 != 0) {
                    // ~(v & 0x26) & (v | 0x26) is v ^ 0x26; for value 0 this gives 38.
                    adjusted = ~(value & 0x26) & (value | 0x26);
                } else {
                    // v & ~9 | ~v & 9 is v ^ 9; for value 0 this gives 9.
                    adjusted = value & ~9 | notValue & 9;
                }
            } else {
                int flagStep = sequenceState + 33;
                sequenceIndex = flagStep % 128;
                if (flagStep % 2 != 0) {
                    int unusedQuotient = 3 / 5;
                }
                adjusted = value;
            }
            Object shiftField = ICustomTabsCallbackDefault.accessartificialFrame(494031162);
            if (shiftField == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int fieldOffset = 250 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char memberTag = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                int fieldLength = 13 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                byte first = (byte) 0;
                byte second = first;
                Object[] nameHolder = new Object[1];
                decodeString(first, second, (byte) (second + 1), nameHolder);
                shiftField = ICustomTabsCallbackDefault.coroutineCreation(fieldOffset, memberTag, fieldLength, -582863548, false, (String) nameHolder[0], null);
            }
            int shift;
            // A nonzero field value sets the shift term to 16 and a zero value sets it to 0; it is
            // mixed arithmetically with value rather than used as a shift count.
            if (((Field) shiftField).getInt(null) != 0) {
                shift = 16;
            } else {
                shift = 0;
            }
            Object[] result = new Object[3];
            int[] valueSlot = (int[]) (result[0] = new int[1]);
            int[] adjustedSlot = (int[]) (result[1] = new int[1]);
            int resultStep = sequenceIndex + 71;
            int resultMod = resultStep % 128;
            sequenceState = resultMod;
            if (resultStep % 2 == 0) {
                result[4] = new int[0];
            } else {
                result[2] = new int[1];
            }
            // result[0] receives the original value, while result[1] receives the adjusted one
            // below.
            valueSlot[0] = value;
            int mixStep = ((resultMod | 0x3f) << 1) - (resultMod ^ 0x3f);
            int mixMod = mixStep % 128;
            sequenceIndex = mixMod;
            int mixed;
            if (mixStep % 2 != 0) {
                adjustedSlot[0] = adjusted;
                mixed = (~(0xca3b8451 | value) | 0x25841920) * -283 - 1086445412 + ~(0xefbf9d71 | value) * 283;
                int trap = 69 / 0;
            } else {
                adjustedSlot[0] = adjusted;
                // On this arm mixed depends only on value and fixed constants.
                mixed = (~(0xd1c36d01 | value) | ~(0x17f9cf3e | notValue)) * 979
                        + (618908412 + ~(0xd1c36d01 | notValue) * 979 + (value | 0x17f9cf3e) * -979);
            }
            int notMixed = ~mixed;
            int shiftAndValue = ~(~shift | notValue);
            int partial = shift * 866 + mixed * -864 + (shiftAndValue & notMixed | notMixed ^ shiftAndValue) * -865;
            int norShiftValue = ~(shift | value) * 865;
            // (a & b) + (a | b) is a + b, so sum adds the scaled NOR of shift and value to
            // partial.
            int sum = (partial & norShiftValue) + (partial | norShiftValue);
            int tailStep = (mixMod & 0x65) + (mixMod | 0x65);
            int tailMod = sequenceState = tailStep % 128;
            int tailParity = tailStep % 2;
            int invertedValue = ~value;
            int norMixedValue = ~(notMixed & invertedValue | notMixed ^ invertedValue);
            int norValueShift = ~(invertedValue | shift);
            int correction = 865 * (norValueShift & norMixedValue | norMixedValue ^ norValueShift);
            // seed - ~s - 1 equals seed + s, so the seed is added to the combined sum before the
            // xorshift.
            int hashInput = seed - ~((sum ^ correction) + ((correction & sum) << 1)) - 1;
            int hash13 = hashInput ^ hashInput << 13;
            // lastStep is tailMod + 15; only the counter is advanced and its parity is not used.
            int lastStep = tailMod + 15;
            sequenceIndex = lastStep % 128;
            int lastParity = lastStep % 2;
            int high17 = hash13 >>> 17;
            int hash17 = ~hash13 & high17 | ~high17 & hash13;
            int shifted5 = hash17 << 5;
            ((int[]) result[2])[0] = (hash17 | shifted5) & ~(hash17 & shifted5);
            return result;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through rethrow$ unchanged, so the method
            // declares no checked exceptions.
            throw rethrow$(thrown);
        }
    }

    public /* synthetic */ WorkInitializer$$ExternalSyntheticLambda0(WorkInitializer workInitializer) {
        // The only instance state; run() invokes the lambda body on this object.
        this.f$0 = workInitializer;
    }

    // Decodes a string from the byte table into out[0].
    private static void decodeString(int offset, short lengthFactor, short indexFactor, Object[] out) {
        // The first output byte is 114 - 48 * offset; each later byte subtracts the next table
        // entry from the previous one.
        int current = 114 - offset * 48;
        int scaledLength = lengthFactor * 5;
        byte[] table = stringTable;
        int index = 8 - indexFactor * 5;
        // The output has 6 - 5 * lengthFactor bytes, so lengthFactor 0 gives six bytes and
        // lengthFactor 1 gives one, which needs no table reads.
        byte[] chars = new byte[6 - scaledLength];
        int last = 5 - scaledLength;
        int position;
        if (table == null) {
            position = 0;
            current += -last;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) current;
            if (position == last) {
                // With a high byte of 0, this String constructor maps each byte to a char in 0 to
                // 255 using b & 0xff.
                out[0] = new String(chars, 0);
                return;
            }
            // index is advanced before each read, so the first delta comes from index 9 - 5 *
            // indexFactor.
            index++;
            byte delta = table[index];
            position++;
            current += -delta;
        }
    }

    @Override
    public final void run() {
        // The dexer made WorkInitializer's private lambda body callable from here under a longer name;
        // the library's class keeps it private as lambda$ensureContextsScheduled$1.
        try {
            // getDeclaredMethod finds only methods declared on WorkInitializer itself, and
            // setAccessible is needed because the body is private; it is then called on f$0 with
            // no arguments.
            Method body = WorkInitializer.class.getDeclaredMethod("lambda$ensureContextsScheduled$1");
            body.setAccessible(true);
            body.invoke(this.f$0);
        } catch (Throwable thrown) {
            // As in coroutineBoundary, an exception thrown by the body arrives wrapped with the
            // original as its cause, and that cause is rethrown.
            Throwable cause = thrown.getCause();
            throw rethrow$(cause != null ? cause : thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown unchanged without being
     * declared; the method never returns, and callers write throw rethrow$(...) only so the
     * statement type-checks as a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
