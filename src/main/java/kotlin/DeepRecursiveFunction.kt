/*
 * Wraps a suspending block over DeepRecursiveScope, and its companion holds a routine that turns
 * an int key and a salt into a three-slot IntArray result. With a Context, coroutineBoundary masks
 * the key with the current time and passes it to a static method found by reflection. It folds the
 * returned Long back with key-dependent masks and compares the outcome with the key. On a match, a
 * reflectively read static int field adjusts the reply. Each returning path puts key in slot 0, a
 * reply in slot 1 and a xorshift-mixed value in slot 2, while shared counters advanced mod 128
 * pick branches by parity.
 */
package kotlin

import android.content.Context
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import o.ICustomTabsCallbackDefault
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Only stores the block; no member shown here runs it.
 */
public class DeepRecursiveFunction<T, R>(
    // The standard library's own callers reach it under the stdlib module's name.
    @get:JvmName("getBlock\$kotlin_stdlib")
    internal val block: suspend DeepRecursiveScope<T, R>.(T) -> R
) {
    companion object {
        /**
         * Delta table read by decodeString; each entry is subtracted in turn from a running
         * character value.
         */
        private val table = byteArrayOf()

        private val hash = 184

        /**
         * collectSeed and collectIndex are shared by every call; each step stores a sum taken mod
         * 128, and the sum's parity selects a branch.
         */
        private var collectSeed = 0

        private var collectIndex = 1

        // Derives a check value from the key, the current time and a reflectively resolved member.
        @JvmStatic
        public fun coroutineBoundary(context: Context?, key: Int, salt: Int): Array<Any?> {
            val baseParity = 2 % 2
            val seedStart = collectSeed
            // (a and b) + (a or b) equals a + b, so with collectSeed 0 this gives 123, and
            // collectIndex becomes 123.
            val round = (seedStart and 0x7b) + (seedStart or 0x7b)
            val roundIndex = round % 128
            collectIndex = roundIndex
            val roundParity = round % 2
            // Without a Context nothing is looked up or invoked: slots 0 and 1 both get the key,
            // and slot 2 gets a value derived from key and salt alone.
            if (context == null) {
                val result = arrayOf<Any?>(IntArray(1), IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = key
                (result[1] as IntArray)[0] = key
                val notKey = key.inv()
                val mix1 = (0x382d8dc8 or notKey).inv()
                val mix2 = 943452044 +
                    ((0xc7d27237.toInt() or key).inv() or (0xe08d474 or notKey).inv() or mix1) * -516 +
                    ((0xf7f77bbf.toInt() or key).inv() or (notKey or 0xf9ffafcb.toInt()).inv()) * 516 +
                    (0x6005034 or mix1) * 516
                val mix3 = mix2 * -494
                val mix4 = -(-(salt * -494))
                // mix4 is salt * -494 because the two negations cancel, and ((a or b) shl 1) - (a
                // xor b) equals a + b, so mix5 is -494 * (mix2 + salt).
                val mix5 = ((mix3 or mix4) shl 1) - (mix3 xor mix4)
                val mix6 = (mix2 or salt).inv() * -495
                val mix7 = (mix5 and mix6) + (mix6 or mix5)
                val notKey2 = key.inv()
                val mix8 = ((mix2 xor notKey2) or (mix2 and notKey2)) * 495
                val notMix2 = mix2.inv()
                val notSalt = salt.inv()
                val mix9 = ((notSalt and notMix2) or (notMix2 xor notSalt)).inv()
                val mix10 = (notKey2 or mix2).inv()
                // x - y.inv() - 1 equals x + y, because y.inv() is -y - 1, so mix11 is mix7 + mix8
                // + 495 times the masked term.
                val mix11 = (mix7 and mix8) + (mix7 or mix8) -
                    (-(-(((mix10 and mix9) or (mix9 xor mix10)) * 495))).inv() - 1
                val mix12 = mix11 shl 13
                // (a or b) and (a and b).inv() is a xor b; with the next steps the value goes
                // through x xor (x shl 13), x xor (x ushr 17) and x xor (x shl 5), one xorshift32
                // round.
                val mix13 = (mix12 or mix11) and (mix11 and mix12).inv()
                val round2 = (roundIndex and 0x45) + (roundIndex or 0x45)
                collectSeed = round2 % 128
                val round2Parity = round2 % 2
                val mix14 = mix13 ushr 17
                val mix15 = (mix13.inv() and mix14) or (mix14.inv() and mix13)
                val mix16 = mix15 shl 5
                (result[2] as IntArray)[0] = (mix15 or mix16) and (mix15 and mix16).inv()
                // collectSeed is overwritten with roundIndex + 85 mod 128, so the value stored at
                // round2 does not outlast the call.
                val round3 = (roundIndex and 0x55) + (roundIndex or 0x55)
                collectSeed = round3 % 128
                if (round3 % 2 != 0) {
                    val fault = 34 / 0
                }
                return result
            }
            // Only the low 32 bits of the wall-clock time are kept; timeMix is now xor 0x1476e95c,
            // and argument is timeMix xor key.
            val now = System.currentTimeMillis().toInt()
            val timeMix = (now or 0x1476e95c) and (now and 0x1476e95c).inv()
            val notKey = key.inv()
            val argument = (timeMix.inv() and key) or (timeMix and notKey)
            // The Method is invoked with a null receiver, so it must be static, and its result
            // must be a Long or the cast throws.
            val longValue: Long = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = intArrayOf()
                args[0] = argument
                // A non-null lookup result is used directly; otherwise coroutineCreation resolves
                // the member from a decodeString name with parameter types (int, int[]).
                var member = ICustomTabsCallbackDefault.accessartificialFrame(-777935520)
                if (member == null) {
                    val offset = ExpandableListView.getPackedPositionChild(0L) + 1320
                    val marker = (35220 - View.getDefaultSize(0, 0)).toChar()
                    val count = 81 - AndroidCharacter.getMirror('0').code
                    val start: Byte = 4
                    val next = (start - 3).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeString(start, next.toShort(), (next - 1).toByte().toInt(), name)
                    member = ICustomTabsCallbackDefault.coroutineCreation(
                        offset, marker, count, 294764830, false, name[0] as String,
                        arrayOf(Int::class.javaPrimitiveType, IntArray::class.java)
                    )
                }
                (member as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                // Reflective invocation wraps what the target throws, so any Throwable with a
                // cause is replaced by that cause, and one without a cause is rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // round2 is collectSeed + 97, and its parity picks one of two formulas. Each mixes
            // longValue with key and a constant base, keeps one 32-bit word (bits from 11 up, or
            // the upper half) and builds a mask from key alone.
            val round2 = collectSeed + 97
            val roundIndex2 = round2 % 128
            collectIndex = roundIndex2
            val mixed: Long
            val high: Int
            val mask: Int
            if (round2 % 2 == 0) {
                val base = 1163945586L
                val factor = -494L
                val allOnes = -1L
                val weight = 495L
                val keyMix = (key.toLong() xor allOnes) or base
                mixed = factor * base + factor * longValue + -495 * ((base or longValue) xor allOnes) + weight * keyMix +
                    weight * ((((base xor allOnes) or (longValue xor allOnes)) xor allOnes) or (allOnes xor keyMix)) +
                    -1270223457
                high = (mixed ushr 11).toInt()
                mask = -467102932 +
                    ((0x362f5574 or key).inv() or 0x89d0aa0b.toInt() or (0xcbd9ab9f.toInt() or notKey).inv()) * 886 +
                    ((0xc9d0aa8b.toInt() or notKey).inv() or 0x8bd9ab1f.toInt()) * -1772 +
                    (notKey or 0x8bd9ab1f.toInt()).inv() * 886
            } else {
                val base = 512118891L
                val factor = -375L
                val weight = 376L
                val keyLong = key.toLong()
                val allOnes = -1L
                val notBase = base xor allOnes
                val notBaseOrValue = (base or longValue) xor allOnes
                mixed = factor * base + factor * longValue +
                    (keyLong or ((notBase or (longValue xor allOnes)) xor allOnes) or notBaseOrValue) * weight +
                    -376 * ((((keyLong xor allOnes) or base) xor allOnes) or notBaseOrValue) +
                    weight * ((allOnes xor (notBase or keyLong)) or longValue) + -618396762
                high = (mixed shr 32).toInt()
                mask = ((0xda478bbb.toInt() or notKey).inv() or 0x25b06044) * -241 + 688546988 +
                    ((0xfff7ebff.toInt() or notKey).inv() or 0xa418122) * 241
            }
            // By the same or/xor identity, round3 is roundIndex2 + 17.
            val round3 = ((roundIndex2 or 0x11) shl 1) - (roundIndex2 xor 0x11)
            val seedIndex = round3 % 128
            collectSeed = seedIndex
            val round3Parity = round3 % 2
            // combined keeps the masked high word and lowMask the masked low word; merged is their
            // or, since (a and b) or (a xor b) equals a or b.
            val combined = high and mask
            val lowMask = mixed.toInt() and
                (-916668066 + (0xdfee5ffb.toInt() or key) * -381 +
                    ((0x864205e9.toInt() or notKey).inv() or 0x5dae5e7a) * 381 - 1170528780)
            val merged = (lowMask and combined) or (combined xor lowMask)
            // response is merged xor timeMix, and argument is timeMix xor key, so response equals
            // key exactly when merged equals argument, because timeMix then cancels.
            val response = (merged or timeMix) and (merged and timeMix).inv()
            var shift = 16
            // A mismatch returns at once: slot 1 carries the response instead of the key, and slot
            // 2 is mixed from key and salt with no field read.
            if (response != key) {
                val result = arrayOf<Any?>(IntArray(1), IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = key
                (result[1] as IntArray)[0] = response
                val mix1 = (0xf13553d or notKey).inv()
                val mix2 = -1309837876 + (0x302008c2 or mix1) * -712 +
                    ((0xcfdff73d.toInt() or notKey).inv() or (0x3f335dff or key).inv()) * -712 +
                    (mix1 or 0xc8dcf300.toInt()) * 712
                // round4 is seedIndex + 63, and round5 adds a further 63; round5's parity picks
                // how mix5 is formed.
                val round4 = ((seedIndex or 0x3f) shl 1) - (seedIndex xor 0x3f)
                var indexCounter = round4 % 128
                collectIndex = indexCounter
                val round4Parity = round4 % 2
                val mix3 = ((mix2 or 0x10) shl 1) - (0x10 xor mix2)
                // mix3 is mix2 + 16 by the or/xor identity, and mix4 works out to 905 * mix3 - 903
                // * salt.
                val mix4 = mix3 * 905 - (salt * -903).inv() - 1
                val round5 = indexCounter + 63
                collectSeed = round5 % 128
                val mix5: Int
                val notMix3: Int
                if (round5 % 2 != 0) {
                    val mix6 = (mix3.inv() or key).inv()
                    val mix7 = ((notKey xor salt) or (notKey and salt)).inv()
                    mix5 = mix4 shr (-1808 % ((mix6 and mix7) or (mix6 xor mix7)))
                    notMix3 = mix3.inv()
                } else {
                    notMix3 = mix3.inv()
                    val mix6 = ((notMix3 xor key) or (notMix3 and key)).inv()
                    val mix7 = ((notKey xor salt) or (notKey and salt)).inv()
                    val mix8 = -(-(((mix6 and mix7) or (mix6 xor mix7)) * -1808))
                    // (a or b) + (a and b) is a + b, so on this branch mix5 is mix4 - 1808 times
                    // the masked term.
                    mix5 = (mix4 or mix8) + (mix4 and mix8)
                }
                indexCounter += 47
                val seedCounter = indexCounter % 128
                collectSeed = seedCounter
                val round6Parity = indexCounter % 2
                val notSalt = salt.inv()
                val mix9 = (notMix3 and notSalt) or (notMix3 xor notSalt)
                val mix10 = ((mix9 and key) or (mix9 xor key)).inv()
                val mix11 = (notKey and mix3) or (notKey xor mix3)
                val mix12 = ((mix11 xor salt) or (mix11 and salt)).inv()
                val notMix3Again = mix3.inv()
                val round7 = seedCounter + 85
                collectIndex = round7 % 128
                val round7Parity = round7 % 2
                val mix13 = ((notMix3Again and salt) or (notMix3Again xor salt)).inv()
                val mix14 = ((notSalt xor key) or (key and notSalt)).inv()
                val mix15 = (mix13 and mix14) or (mix13 xor mix14)
                val notMix11 = mix11.inv()
                // By the x - y.inv() - 1 identity, mix16 is mix5 plus 904 times each of the two
                // masked terms.
                val mix16 = mix5 - (-(-(904 * ((mix10 and mix12) or (mix10 xor mix12))))).inv() - 1 +
                    904 * ((mix15 and notMix11) or (mix15 xor notMix11))
                val round8 = seedCounter + 97
                collectIndex = round8 % 128
                val round8Parity = round8 % 2
                // This is the same 13/17/5 shift-xor round as the null-Context path, applied to
                // mix16.
                val mix17 = mix16 shl 13
                val mix18 = (mix17 or mix16) and (mix16 and mix17).inv()
                val mix19 = mix18 ushr 17
                val mix20 = (mix18 or mix19) and (mix18 and mix19).inv()
                val mix21 = mix20 shl 5
                (result[2] as IntArray)[0] = (mix20 or mix21) and (mix20 and mix21).inv()
                return result
            }
            // The match path reads a static int field, found first by a constant lookup and
            // otherwise by a decoded name with no parameter types; a non-zero value swaps the key
            // for a variant.
            var flagField = ICustomTabsCallbackDefault.accessartificialFrame(494031162)
            if (flagField == null) {
                val offset = TextUtils.lastIndexOf("", '0') + 252
                val marker = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                val count = 13 - TextUtils.indexOf("", "", 0, 0)
                val start = (table[6] + 1).toByte()
                val next = (start + 1).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeString(start, next.toShort(), (next + 1).toByte().toInt(), name)
                flagField = ICustomTabsCallbackDefault.coroutineCreation(
                    offset, marker, count, -582863548, false, name[0] as String, null
                )
            }
            val adjustedKey: Int
            if ((flagField as Field).getInt(null) != 0) {
                val round9 = collectSeed + 95
                collectIndex = round9 % 128
                // (key and 9).inv() and (key or 9) is key xor 9, so the reply is key xor 0x69 on
                // an even round and key xor 9 on an odd one; for key 0 that gives 105 or 9.
                adjustedKey = if (round9 % 2 == 0) key xor 0x69 else (key and 9).inv() and (key or 9)
            } else {
                // With the field at zero, slot 1 echoes the key unchanged.
                adjustedKey = key
            }
            // The field is looked up and read a second time to set shift, which stays 16 unless
            // this read returns 0.
            var flagFieldAgain = ICustomTabsCallbackDefault.accessartificialFrame(494031162)
            if (flagFieldAgain == null) {
                val offset = 251 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val marker = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                val count = 13 - (ViewConfiguration.getScrollBarSize() shr 8)
                val start = (table[6] + 1).toByte()
                val next = (start + 1).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeString(start, next.toShort(), (next + 1).toByte().toInt(), name)
                flagFieldAgain = ICustomTabsCallbackDefault.coroutineCreation(
                    offset, marker, count, -582863548, false, name[0] as String, null
                )
            }
            if ((flagFieldAgain as Field).getInt(null) == 0) {
                val round10 = collectIndex + 41
                collectSeed = round10 % 128
                val round10Parity = round10 % 2
                shift = 0
            }
            val result = arrayOf<Any?>(IntArray(1), IntArray(1), IntArray(1))
            (result[0] as IntArray)[0] = key
            (result[1] as IntArray)[0] = adjustedKey
            // shift enters mix1 as a plain addend, so the two field states feed inputs 16 apart
            // into the rest of the mixing.
            val mix1 = -1952154636 + ((0x39bdb1f8 or notKey).inv() or 0x4400004) * -108 +
                ((0xf3874fbb.toInt() or key).inv() or 0x318501b8 or (0xc78b044 or notKey).inv()) * 54 +
                (key or 0x318501b8) * 54 + shift
            val mix2 = mix1 * -813
            var counter = collectSeed
            val round11 = ((counter or 0x41) shl 1) - (counter xor 0x41)
            collectIndex = round11 % 128
            val notSalt: Int
            val mix3: Int
            // round11 is collectSeed + 65, and its parity chooses between the two ways of forming
            // mix3.
            if (round11 % 2 == 0) {
                notSalt = salt.inv()
                mix3 = (mix2 shr (408 shl salt)) %
                    (-814 ushr ((notSalt or mix1).inv() or ((mix1 xor key) or (mix1 and key)).inv()))
            } else {
                val mix4 = -(-(salt * 408))
                val mix5 = ((mix2 or mix4) shl 1) - (mix2 xor mix4)
                val notSaltLocal = salt.inv()
                val mix6 = ((notSaltLocal and mix1) or (notSaltLocal xor mix1)).inv()
                val mix7 = ((mix1 xor key) or (mix1 and key)).inv()
                val mix8 = ((mix6 and mix7) or (mix6 xor mix7)) * -814
                mix3 = ((mix5 or mix8) shl 1) - (mix8 xor mix5)
                notSalt = salt.inv()
            }
            val mix9 = ((notKey and notSalt) or (notSalt xor notKey)).inv()
            val notMix1 = mix1.inv()
            val mix10 = ((notMix1 and salt) or (notMix1 xor salt)).inv()
            val mix11 = (mix9 and mix10) or (mix9 xor mix10)
            val mix12 = ((mix1 xor key) or (mix1 and key)).inv()
            // By the x - y.inv() - 1 identity, mix13 and mix17 each add 407 times a masked term.
            val mix13 = mix3 - (407 * ((mix11 and mix12) or (mix11 xor mix12))).inv() - 1
            counter += 77
            collectIndex = counter % 128
            val round12Parity = counter % 2
            val notMix1Again = mix1.inv()
            val mix14 = ((notMix1Again and key) or (notMix1Again xor key)).inv()
            val mix15 = (mix14 and mix10) or (mix10 xor mix14)
            val mix16 = ((salt xor key) or (key and salt)).inv()
            val mix17 = mix13 - (407 * ((mix15 and mix16) or (mix15 xor mix16))).inv() - 1
            // This is the final xorshift32 round on mix17 before slot 2 is written.
            val mix18 = mix17 shl 13
            val mix19 = (mix17 or mix18) and (mix17 and mix18).inv()
            val mix20 = mix19 ushr 17
            val mix21 = (mix19 or mix20) and (mix19 and mix20).inv()
            val mix22 = mix21 shl 5
            (result[2] as IntArray)[0] = (mix21.inv() and mix22) or (mix22.inv() and mix21)
            return result
        }

        // Builds a string whose characters are accumulated from the deltas stored in the table.
        private fun decodeString(indexBase: Byte, charBase: Short, lengthFactor: Int, out: Array<Any?>) {
            // The output has lengthFactor * 5 + 1 bytes, so a factor of 2 yields 11; the first
            // byte is the start value, and each later byte subtracts the next table entry.
            val lastIndex = lengthFactor * 5
            val source = table
            var current = 114 - charBase * 48
            // position is incremented before each write, so the first delta is read from index
            // indexBase + 5.
            var position = indexBase + 4
            val bytes = ByteArray(lastIndex + 1)
            var written: Int
            if (source == null) {
                written = 0
                current = -position + lastIndex
            } else {
                written = 0
            }
            while (true) {
                position++
                bytes[written] = current.toByte()
                val following = written + 1
                if (written == lastIndex) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = source[position]
                written = following
                // current is an Int, so deltas accumulate without wrapping; only the stored byte
                // is cut to its low 8 bits.
                current = -delta + current
            }
        }
    }
}
