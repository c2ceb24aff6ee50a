/*
 * Pairs an abstract listener-unregistration step with a static routine that turns an int input and
 * seed into three single-element int arrays. The abstract part keeps the listener key given at
 * construction and leaves removal from an Api client to subclasses through unregisterListener. The
 * routine shares two static counters, flowState and flowCounter, which each call advances and
 * whose parity picks among equivalent arithmetic branches. With a context it looks up a method and
 * a static int field through ICustomTabsCallbackDefault, checks a value derived from the method
 * against the input, and picks one of two result layouts. decodeName builds the member names
 * passed to those lookups, and rethrow surfaces every failure unchecked.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import o.ICustomTabsCallbackDefault;

/**
 * Internal unregister method for listeners.
 *
 * @param <A> The Api client type to use.
 * @param <L> The type of the listener.
 */
public abstract class UnregisterListenerMethod<A extends Api.AnyClient, L> {
  /**
   * Deltas that decodeName adds, one per character, to a running value that begins at its computed
   * start.
   */
  private static final byte[] NAME_DATA = {};
  /**
   * Only the low two bits are used, as NAME_SEED & 3; 149 & 3 is 1, so the field-name lookups pass
   * length 1 and offset 0 to decodeName.
   */
  private static final int NAME_SEED;
  /**
   * flowState and flowCounter are shared by every call without synchronization; each update
   * reduces a sum with % 128 and then tests its parity to steer a branch.
   */
  private static int flowState;
  private static int flowCounter;
  /**
   * Set once by the constructor and returned unchanged by getListenerKey; subclasses identify the
   * listener to remove through it.
   */
  private final ListenerHolder.ListenerKey<L> listenerKey;

  static {
    NAME_SEED = 149;
    flowState = 0;
    flowCounter = 1;
  }

  /**
   * Computes a three-slot integer result from the input and seed, resolving reflective
   * members through {@link ICustomTabsCallbackDefault} when a context is given.
   */
  public static Object[] coroutineBoundary(Context context, int input, int seed) {
    try {
      int ignored = 2 % 2;
      int state = flowState;
      // (a & b) + (a | b) equals a + b, so next is flowState + 35; from the initial state 0 that
      // is 35, which is odd and takes the else branch.
      int next = (state & 0x23) + (state | 0x23);
      flowCounter = next % 128;
      nullContext: {
        if (next % 2 == 0) {
          // Integer division by zero raises ArithmeticException here, which the outer catch hands
          // to rethrow.
          int trap = 7 / 0;
          if (context != null) {
            break nullContext;
          }
        } else if (context != null) {
          break nullContext;
        }
        // With no context, slots 0 and 1 both hold the input and slot 2 holds a hash of input and
        // seed; no reflection runs.
        Object[] result = {new int[1], new int[1], new int[1]};
        ((int[]) result[0])[0] = input;
        ((int[]) result[1])[0] = input;
        // State updates are plain additions written bitwise: this is flowState + 45, and the later
        // ((c | k) << 1) - (c ^ k) and (c ^ k) + ((c & k) << 1) forms also equal c + k.
        int step = (state & 0x2d) + (state | 0x2d);
        int counter = step % 128;
        flowCounter = counter;
        int parity = step % 2;
        int inverted = ~input;
        int mask = -1322220544 + (~(0xe669cfd3 | inverted) | 0x2ca03210) * -235
            + (~(0xe669cfd3 | input) | 0x2ca03210) * -470 + (~(0xeee9ffd3 | input) | 0x24200210) * 235;
        int stepTwo = counter + 1;
        flowState = stepTwo % 128;
        int product;
        if (stepTwo % 2 != 0) {
          int term = -(-(-864 / mask));
          // ((0x362 | t) << 1) - (t ^ 0x362) is t + 0x362, that is t + 866.
          product = ((0x362 | term) << 1) - (term ^ 0x362);
        } else {
          int term = -(-(mask * -864));
          product = (term << 1) - term;
        }
        int invertedMask = ~mask;
        int stepThree = ((counter | 0x6d) << 1) - (counter ^ 0x6d);
        flowState = stepThree % 128;
        int combined;
        if (stepThree % 2 != 0) {
          int term = -(-865 >>> invertedMask);
          // Operator precedence makes this (product + term) >>> (865 % ~input), since + and % bind
          // tighter than >>>.
          combined = (product & term) + (term | product) >>> 865 % ~input;
        } else {
          // term is ~(input | ~input), which is always 0, so partial reduces to product - 865 *
          // ~mask and combined to partial + 865 * ~input.
          int term = ~(0xffffffff ^ inverted | inverted);
          int partial = product - ~(-865 * (term & invertedMask | invertedMask ^ term)) - 1;
          int scaled = -(-(~input * 865));
          combined = ((partial | scaled) << 1) - (scaled ^ partial);
        }
        int maskInverted = ~mask;
        int both = ~(inverted & maskInverted | maskInverted ^ inverted);
        int original = ~~input;
        // both is input & mask, a subset of input's bits, so original | both is input and hash
        // works out to seed + combined + 865 * input.
        int hash = seed + (combined - ~(865 * (original & both | both ^ original)) - 1);
        // These lines are the xorshift steps x ^= x << 13, x ^= x >>> 17, x ^= x << 5, because (a
        // | b) & ~(a & b) is a ^ b.
        int shifted = hash << 13;
        int mixed = (hash | shifted) & ~(hash & shifted);
        int mixedTwo = mixed ^ mixed >>> 17;
        int mixedThree = mixedTwo ^ mixedTwo << 5;
        ((int[]) result[2])[0] = mixedThree;
        int stepFour = (counter ^ 0x2f) + ((counter & 0x2f) << 1);
        flowState = stepFour % 128;
        if (stepFour % 2 != 0) {
          int trapTwo = 38 / 0;
        }
        return result;
      }
      // Reached only with a non-null context: the input is XORed with key, which is the low 32
      // bits of the clock XOR 0x1476e95c, before being passed to the looked-up method, and the
      // final comparison XORs key back out.
      int[] emptyArgs = {};
      int time = (int) System.currentTimeMillis();
      int key = (time | 0x1476e95c) & ~(time & 0x1476e95c);
      int stepFive = flowState + 85;
      flowCounter = stepFive % 128;
      int branch = stepFive % 2;
      Class intArrayType = int[].class;
      long encoded;
      try {
        if (branch == 0) {
          Object[] args = new Object[2];
          args[1] = emptyArgs;
          args[0] = ~(input & key) & (input | key);
          // Returns a cached member; on null, coroutineCreation builds one from an index, key,
          // length and decoded name for a method taking (int, int[]). Both branches use the same
          // id and differ only in the platform calls that yield index, key and length.
          Object member = ICustomTabsCallbackDefault.accessartificialFrame(-777935520);
          if (member == null) {
            float complexToFloat = TypedValue.complexToFloat(0);
            int memberIndex = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1319;
            float maxVolume = AudioTrack.getMaxVolume();
            char memberKey = (char) (35221 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            float maxVolumeAgain = AudioTrack.getMaxVolume();
            int memberLength = 34 - (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1);
            byte first = (byte) 0;
            byte second = (byte) (first + 1);
            Object[] name = new Object[1];
            decodeName(first, second, (byte) second, name);
            member = ICustomTabsCallbackDefault.coroutineCreation(memberIndex, memberKey, memberLength, 294764830, false,
                (String) name[0], new Class[]{int.class, intArrayType});
          }
          // The method is invoked statically and must return a boxed Long; that result is combined
          // with the input through fixed constants into the 64-bit encoded value.
          long longValue = (Long) ((Method) member).invoke(null, args);
          long factor = 488581670;
          long weight = 193;
          long inputLong = input;
          long allBits = -1;
          long notInput = inputLong ^ allBits;
          long notFactor = factor ^ allBits;
          long notValue = longValue ^ allBits;
          long eitherNot = notFactor | notValue;
          long valueOrInput = notValue | notInput;
          encoded = weight * factor + weight * longValue + -192 * (notInput | (notFactor | longValue) ^ allBits)
              + -384 * (eitherNot ^ allBits | valueOrInput ^ allBits)
              + 192 * ((eitherNot | inputLong) ^ allBits | (valueOrInput | factor) ^ allBits
                  | (inputLong | (factor | longValue)) ^ allBits) + -594859541;
        } else {
          Object[] args = new Object[2];
          args[1] = emptyArgs;
          args[0] = ~(input & key) & (input | key);
          Object member = ICustomTabsCallbackDefault.accessartificialFrame(-777935520);
          if (member == null) {
            int memberIndex = 1318 - TextUtils.lastIndexOf("", '0', 0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char memberKey = (char) (35220 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            int memberLength = 33 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            byte first = (byte) 0;
            byte second = (byte) (first + 1);
            Object[] name = new Object[1];
            decodeName(first, second, (byte) second, name);
            member = ICustomTabsCallbackDefault.coroutineCreation(memberIndex, memberKey, memberLength, 294764830, false,
                (String) name[0], new Class[]{int.class, intArrayType});
          }
          long longValue = (Long) ((Method) member).invoke(null, args);
          long factor = 1970969972;
          long weight = -344;
          long scale = 345;
          long allBits = -1;
          long notFactor = factor ^ allBits;
          long notValue = longValue ^ allBits;
          long eitherNot = notFactor | notValue;
          long inputLong = input;
          encoded = -2077247843 + (weight * factor + weight * longValue
              + (eitherNot ^ allBits | (notFactor | inputLong) ^ allBits) * scale
              + ((notFactor | inputLong ^ allBits) ^ allBits | (notValue | factor) ^ allBits) * scale
              + scale * ((eitherNot | inputLong) ^ allBits));
        }
      } catch (Throwable e) {
        // Reflection wraps a target's exception, so its cause is thrown when present; otherwise
        // the error itself propagates, such as a lookup failure or a bad cast.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int notMasked = ~(0xfef77af7 | input);
      int inverted = ~input;
      int high = (int) (encoded >> 32) & -1563625910 + (0x10411020 | notMasked) * -476 + notMasked * 952
          + ~(0xfef77af7 | inverted) * 476;
      int low = (int) encoded & 1074184581 + (~(0xd569cd77 | inverted) | ~(0x7fbf77cd | input)) * -272
          + (~(0xc5618c33 | input) | 0x10084144) * -272 + (~(0x3a9e73cc | input) | 0x6fb73689) * 272;
      // low & high | high ^ low is low | high, and the next line's form is joined ^ key, undoing
      // the earlier XOR with key.
      int joined = low & high | high ^ low;
      int decoded = ~joined & key | ~key & joined;
      // On a mismatch, the second slot receives decoded and the third slot's hash depends on an
      // offset of 94 or 16 chosen by counter parity.
      if (decoded != input) {
        int current = flowState;
        int stepSix = (current & 0x7d) + (current | 0x7d);
        flowCounter = stepSix % 128;
        Object[] result;
        // An even stepSix gives a five-slot array and an odd one a three-slot array; slots 1 and 2
        // are replaced just after either way.
        if (stepSix % 2 == 0) {
          result = new Object[5];
          result[1] = new int[1];
        } else {
          result = new Object[3];
          result[0] = new int[1];
        }
        int[] second = (int[]) (result[1] = new int[1]);
        int[] third = (int[]) (result[2] = new int[1]);
        current += 101;
        int counter = current % 128;
        flowCounter = counter;
        int offset;
        if (current % 2 == 0) {
          offset = 94;
        } else {
          offset = 16;
        }
        Object first;
        Object firstAlias = first = result[0];
        ((int[]) first)[0] = input;
        int stepSeven = ((counter | 0x5b) << 1) - (counter ^ 0x5b);
        flowState = stepSeven % 128;
        if (stepSeven % 2 != 0) {
          ((int[]) firstAlias)[1] = decoded;
        } else {
          ((int[]) second)[0] = decoded;
        }
        int notMaskedTwo = ~(0xddfde2c4 | input);
        int mask = 315138548 + (0x202183a | notMaskedTwo) * -280 + (notMaskedTwo | ~(0xdbcbbafe | input)) * 140
            + (~(input | 0xdffffafe) | ~(0xfdfde7c5 | inverted) | ~(0xfbcbbfff | inverted)) * 140;
        int stepEight = ((counter | 0x19) << 1) - (counter ^ 0x19);
        flowState = stepEight % 128;
        int mixed;
        int shifted;
        if (stepEight % 2 != 0) {
          // mask - ~-offset - 1 simplifies to mask - offset, so hash is seed + mask - offset; the
          // other branch uses seed + mask + offset.
          int hash = seed + (mask - ~-offset - 1);
          int folded = hash ^ hash >> 21;
          // This equals folded + 10, and the next line XORs it with folded.
          int bumped = ((folded | 0xa) << 1) - (folded ^ 0xa);
          mixed = bumped & ~folded | ~bumped & folded;
          shifted = mixed >> 5;
        } else {
          int negated = -(-offset);
          int sum = ((mask | negated) << 1) - (negated ^ mask);
          int hash = ((seed | sum) << 1) - (seed ^ sum);
          int hashShifted = hash << 13;
          // ~a & b | ~b & a is a ^ b, so this branch applies the xorshift 13 and 17 steps before
          // the shift by 5 is XORed in below.
          int mixedOnce = ~hash & hashShifted | ~hashShifted & hash;
          int tail = mixedOnce >>> 17;
          mixed = ~mixedOnce & tail | ~tail & mixedOnce;
          shifted = mixed << 5;
        }
        // (a | b) & ~(a & b) is a ^ b, so the stored value is mixed XOR its shifted copy.
        int finalHash = (mixed | shifted) & ~(mixed & shifted);
        ((int[]) third)[0] = finalHash;
        return result;
      }
      // A static int field, fetched by id 494031162 and built with no parameter types when not
      // cached, serves as a flag; its name comes from decodeName with the length and offset
      // derived from NAME_SEED.
      Object flagField = ICustomTabsCallbackDefault.accessartificialFrame(494031162);
      if (flagField == null) {
        int memberIndex = 251 - Color.red(0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char memberKey = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        int memberLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 13;
        byte first = (byte) (NAME_SEED & 3);
        byte second = (byte) (first - 1);
        Object[] name = new Object[1];
        decodeName(first, second, (byte) second, name);
        flagField = ICustomTabsCallbackDefault.coroutineCreation(memberIndex, memberKey, memberLength, -582863548, false,
            (String) name[0], null);
      }
      int adjusted;
      // A nonzero flag makes slot 1 input ^ 9 (input 4 gives 13); zero leaves it equal to the
      // input.
      if (((Field) flagField).getInt(null) != 0) {
        int current = flowState;
        int step = (current & 0x71) + (current | 0x71);
        flowCounter = step % 128;
        int parity = step % 2;
        adjusted = ~(input & 9) & (input | 9);
      } else {
        int current = flowCounter;
        int step = (current ^ 0x53) + ((current & 0x53) << 1);
        flowState = step % 128;
        int parity = step % 2;
        adjusted = input;
      }
      // The field is read a second time; a nonzero value sets flagBits to 53 or 16 by counter
      // parity, zero sets it to 0, and flagBits feeds the final hash.
      Object flagFieldAgain = ICustomTabsCallbackDefault.accessartificialFrame(494031162);
      if (flagFieldAgain == null) {
        int memberIndex = TextUtils.indexOf("", "", 0) + 251;
        char memberKey = (char) (Color.rgb(0, 0, 0) + 16777216);
        int memberLength = 13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        byte first = (byte) (3 & NAME_SEED);
        byte second = (byte) (first - 1);
        Object[] name = new Object[1];
        decodeName(first, second, (byte) second, name);
        flagFieldAgain = ICustomTabsCallbackDefault.coroutineCreation(memberIndex, memberKey, memberLength, -582863548,
            false, (String) name[0], null);
      }
      int flagBits;
      if (((Field) flagFieldAgain).getInt(null) != 0) {
        int current = flowCounter;
        int step = ((current | 0x5b) << 1) - (current ^ 0x5b);
        flowState = step % 128;
        if (step % 2 != 0) {
          flagBits = 53;
        } else {
          flagBits = 16;
        }
      } else {
        flagBits = 0;
      }
      // Matching layout: slot 0 is the input, slot 1 the flag-adjusted input, slot 2 the hash.
      Object[] result = {new int[1], new int[1], new int[1]};
      int current = flowState;
      int step = (current ^ 0x45) + ((current & 0x45) << 1);
      int counter = step % 128;
      flowCounter = counter;
      int parity = step % 2;
      ((int[]) result[0])[0] = input;
      ((int[]) result[1])[0] = adjusted;
      int nextStep = ((counter | 0x71) << 1) - (counter ^ 0x71);
      int nextCounter = nextStep % 128;
      flowState = nextCounter;
      int nextParity = nextStep % 2;
      int mask = 787741980 + (~(0xf0404899 | input) | 0xc9895529) * -318
          + (~(0xc9895529 | input) | ~(0x3fffbff6 | inverted)) * 318
          + (~(0xcfbff76f | inverted) | ~(0x3fffbff6 | input)) * 318;
      // Since ~x is -x - 1, this equals 569 * (flagBits + mask).
      int weighted = flagBits * 569 - ~-(-(mask * 569)) - 1;
      int notFlag = ~flagBits;
      int notMask = ~mask;
      int neitherA = ~(notFlag ^ notMask | notFlag & notMask);
      int notFlagAgain = ~flagBits;
      int neitherB = ~(notFlagAgain ^ inverted | notFlagAgain & inverted);
      int notInput = ~input;
      int termA = (neitherA & neitherB | neitherA ^ neitherB | ~(notMask | notInput)) * -1136;
      int neitherC = ~(notFlag ^ input | notFlag & input);
      int notMaskAgain = ~mask;
      int neitherD = ~(notMaskAgain & input | notMaskAgain ^ input);
      int eitherCD = neitherC & neitherD | neitherC ^ neitherD;
      int notInputOrFlag = notInput ^ flagBits | notInput & flagBits;
      int neitherE = ~(notInputOrFlag ^ mask | notInputOrFlag & mask);
      int partialSum = ((weighted | termA) << 1) - (weighted ^ termA)
          - ~-(-((eitherCD & neitherE | eitherCD ^ neitherE) * -568)) - 1;
      int neitherF = ~notInputOrFlag;
      int neitherG = ~(inverted ^ mask | mask & inverted);
      int eitherFG = neitherF & neitherG | neitherF ^ neitherG;
      int neitherH = ~(notFlagAgain ^ notMask | notFlagAgain & notMask | input);
      int termB = -(-((eitherFG & neitherH | eitherFG ^ neitherH) * 568));
      // (a & b) + (a | b) is a + b, as is the (a ^ b) + ((a & b) << 1) form a few lines below.
      int total = (partialSum & termB) + (termB | partialSum);
      int scaledTotal = total * 530;
      int neitherI = ~(inverted | total);
      int neitherJ = ~(total ^ seed | total & seed);
      int partialHash = (scaledTotal ^ 0x422) + ((scaledTotal & 0x422) << 1) + seed * 530
          - ~((neitherI & neitherJ | neitherI ^ neitherJ) * 529) - 1;
      int termC = (~(input | total) | ~seed) * 529;
      int hash = (partialHash ^ termC) + ((termC & partialHash) << 1);
      // The same xorshift 13, 17, 5 sequence as the no-context path, applied to this hash before
      // it fills slot 2.
      int hashShifted = hash << 13;
      int mixed = (hashShifted | hash) & ~(hash & hashShifted);
      int mixedTwo = mixed ^ mixed >>> 17;
      int mixedShift = mixedTwo << 5;
      ((int[]) result[2])[0] = (mixedTwo | mixedShift) & ~(mixedTwo & mixedShift);
      int lastStep = (nextCounter ^ 0x11) + ((nextCounter & 0x11) << 1);
      flowCounter = lastStep % 128;
      int lastParity = lastStep % 2;
      return result;
    } catch (Throwable error) {
      // Every checked or unchecked failure, reflective ones included, leaves through rethrow
      // unchanged.
      throw rethrow(error);
    }
  }

  /** Returns the listener key used to remove the listener. */
  public ListenerHolder.ListenerKey<L> getListenerKey() {
    return listenerKey;
  }

  /**
   * Instantiates the listener unregister method.
   *
   * @param listenerKey the listener key to unregister for the given api.
   */
  protected UnregisterListenerMethod(ListenerHolder.ListenerKey<L> listenerKey) {
    // Stored as given; no null check is made.
    this.listenerKey = listenerKey;
  }

  /** Builds a string from the delta-encoded bytes in {@link #NAME_DATA}. */
  private static void decodeName(byte length, int start, byte offset, Object[] out) {
    // The start value is 114 - 48 * start, count = 5 * length characters follow it, and reading
    // begins at NAME_DATA[5 * offset + 4]; each later character adds the next delta.
    int value = 114 - start * 48;
    int count = length * 5;
    int index = offset * 5 + 4;
    byte[] data = NAME_DATA;
    // One byte longer than count, because the start value is stored before any delta is read.
    byte[] chars = new byte[count + 1];
    int position = -1;
    if (data == null) {
      int nextIndex = index;
      nextIndex++;
      value = index + count;
      index = nextIndex;
    }
    while (true) {
      position++;
      chars[position] = (byte) value;
      // With length 0, as in the method-name lookups, count is 0, so only the start value is
      // stored and NAME_DATA is not read.
      if (position == count) {
        // String(byte[], int hibyte) maps each byte b to char (hibyte << 8) | (b & 0xff); hibyte 0
        // keeps every char within 0..255.
        out[0] = new String(chars, 0);
        return;
      }
      byte delta = data[index];
      index++;
      value += delta;
    }
  }

  /**
   * Removes the listener registered on the given api client.
   *
   * @param client the client which is executing the call.
   * @param taskCompletionSource the task completion source providing state for the unregister calls.
   */
  protected abstract void unregisterListener(
      A client, TaskCompletionSource<Boolean> taskCompletionSource)
      throws RemoteException;

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Type erasure makes this cast unchecked, so the original throwable is thrown as-is without
    // being declared; the RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
