/*
 * Turns encoded strings back into text through a set of interchangeable decoders chosen by index.
 * decryptSingleKey and decryptDoubleKey are the entry points. Each one calls a private helper that
 * first runs initDecoders. On its first run, initDecoders builds ten single-key and eight
 * double-key decoder objects, fills the shared keyTable and shuffles both lists with a Random
 * seeded from seed, so the index a caller passes selects a position in that shuffled order. The
 * chosen decoder reads the input code by code and moves each code's CodeMapper offset by an amount
 * derived from the keys and the position, then builds a String from the results. Any exception
 * during lookup or decoding yields an empty string, and every returned string is interned.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * All state is static and shared by every caller in the JVM, so the seed, the key table and the
 * decoder order are process-wide.
 */
public class StringDecryptor {

    /**
     * Holds ten entries once initDecoders has run, so valid single-decoder indexes are 0 to 9; it
     * is null before the first decode call.
     */
    private static List<SingleKeyDecoder> singleKeyDecoders;
    /**
     * Holds eight entries once initDecoders has run, so valid double-decoder indexes are 0 to 7.
     */
    private static List<DoubleKeyDecoder> doubleKeyDecoders;
    /**
     * Filled in initDecoders and read through getKeyTable by the position-indexed decoders, always
     * modulo its length.
     */
    private static char[] keyTable;
    /**
     * Seeds the Random for both shuffles; only its value at the first decode call matters, because
     * initDecoders builds the lists once.
     */
    private static int seed;

    /**
     * true means the decoder lists still need building; initDecoders clears it on its first run,
     * and setting it back to true makes the next call rebuild and reshuffle both lists.
     */
    public static boolean initialized = true;

    /**
     * constantOne, modulusBase, keyA and keyB are read and rewritten only by the checks spread
     * through this class; none of them reaches a decoded string, the key table or the decoder
     * order.
     */
    public static int constantOne = 1;
    public static int modulusBase = 2;
    public static int keyA = 53;
    public static int keyB;

    static {
        if (keyA * (constantOne + keyA) % modulusBase != 0) {
            keyA = getFiftyThree();
            keyB = 97;
            if (keyA * (constantOne + keyA) % modulusBase != 0) {
                keyA = getFiftyThree();
                keyB = getFiftyThree();
            }
        }
        // Default seed for both shuffles unless setSeed supplies another value before the first
        // decode.
        seed = 30;
    }

    /**
     * Returns the shared array itself, so writes into the result change later decoding; before
     * initDecoders has run it returns null.
     */
    public static char[] getKeyTable() {
        char[] table = keyTable;
        if ((constantOne + keyA) * keyA % modulusBase != keyB) {
            keyA = getFiftyThree();
            keyB = 81;
        }
        return table;
    }

    /**
     * l and j are the two keys handed to the chosen decoder's decode, and k is the index into the
     * shuffled double-decoder list; for example, k = 3 picks whatever decoder the seeded shuffle
     * moved to position 3.
     */
    public static String decryptDoubleKey(String val, char l, char j,
                                          char k) {
        if ((constantOne + keyA) * keyA % modulusBase != keyB) {
            keyA = 78;
            keyB = getFiftyThree();
        }

        if ((keyA + getOne()) * keyA % modulusBase != keyB) {
            keyA = getFiftyThree();
            keyB = getFiftyThree();
        }
        // intern returns the canonical instance, so equal decoded strings share one object; the
        // empty string from a failed decode is interned as well.
        return decodeWithDoubleDecoder(val, l, j, k).intern();
    }

    /**
     * Despite the names, off is the decoding key passed to decode and key is the index into the
     * shuffled single-decoder list.
     */
    public static String decryptSingleKey(String val, char off, char key) {
        // Decoding finishes before the checks below, which never touch ret.
        String ret = decodeWithSingleDecoder(val, off, key);
        if ((constantOne + keyA) * keyA % modulusBase != keyB) {
            keyA = getFiftyThree();
            keyB = getFiftyThree();
        }
        if ((getFiftyThree()) * (constantOne + getFiftyThree()) % modulusBase != 0) {
            keyA = getFiftyThree();
            keyB = 92;
        }
        return ret.intern();
    }

    /**
     * Subtracts the first key plus the position and adds the second key, so with k1 = 10 and k2 =
     * 3 at position 2 the offset moves by -10 - 2 + 3 = -9.
     */
    public static class ShiftDoubleDecoderB extends DoubleKeyDecoder {
        /**
         * In each decoder class, the guard fields are read and rewritten only by the checks inside
         * decode and never feed the decoded characters.
         */
        public static int guardValue = 91;
        public static int guardTarget;
        public static int guardModulus = 2;
        public static int guardAddend = 1;

        @Override
        public String decode(String s, char k1, char k2) {
            // The buffer has one slot per UTF-16 unit of the input; if the reader yielded more
            // codes than that, the resulting ArrayIndexOutOfBoundsException would be caught by
            // decodeWithDoubleDecoder and turned into an empty string.
            int[] temp = new int[s.length()];
            StringCharReader reader = new StringCharReader(s);
            int pos = 0;
            while (reader.hasNextChar()) {
                int i = reader.nextChar();
                CodeMapper mapper = CodeMapper.forCode(i);
                // k1, k2 and pos are added as ints, so the shift cannot wrap at the char range; a
                // shifted offset below zero or past the mapper's range is passed as is to getChar.
                int ch = mapper.getChar(mapper.getOffset(i) - (k1 + pos) + k2);
                if (guardValue * (guardAddend + guardValue) % guardModulus != 0) {
                    guardValue = getEightyFive();
                    guardAddend = 29;
                }
                temp[pos] = ch;
                pos++;
                if ((guardAddend + guardValue) * guardValue % guardModulus != guardTarget) {
                    guardValue = getEightyFive();
                    guardTarget = 73;
                }
            }
            // new String(int[], int, int) treats each entry as a Unicode code point and throws
            // IllegalArgumentException for an invalid one, which the caller also maps to an empty
            // string; only the first pos entries are used.
            return new String(temp, 0, pos);
        }

        public static int getEightyFive() {
            return 85;
        }
    }

    /**
     * Adds both keys and the position, so with k1 = 10 and k2 = 3 at position 2 the offset moves
     * by 10 + 2 + 3 = 15.
     */
    public static class ShiftDoubleDecoder extends DoubleKeyDecoder {
        public static int guardValue = 78;
        public static int guardTarget;
        public static int guardModulus = 2;
        public static int guardAddend = 1;

        @Override
        public String decode(String s, char k1, char k2) {
            int[] temp = new int[s.length()];
            StringCharReader reader = new StringCharReader(s);
            int pos = 0;
            while (reader.hasNextChar()) {
                int i = reader.nextChar();
                CodeMapper mapper = CodeMapper.forCode(i);
                int ch = mapper.getChar(mapper.getOffset(i) + (k1 + pos) + k2);
                if ((guardAddend + guardValue) * guardValue % guardModulus != guardTarget) {
                    guardValue = getTwentySeven();
                    guardTarget = getTwentySeven();
                }
                temp[pos] = ch;
                pos++;
            }
            return new String(temp, 0, pos);
        }

        public static int getTwentySeven() {
            return 27;
        }
    }

    /**
     * Going by the parameter names, the first key (named k2) is added with the position and the
     * second (named k1) is subtracted, so decode(s, 10, 3) at position 2 shifts by 10 + 2 - 3 = 9.
     */
    public static class OffsetDoubleDecoder extends DoubleKeyDecoder {
        public static int guardValue = 74;
        public static int guardModulus = 2;
        public static int guardAddend = 1;

        @Override
        public String decode(String src, char k2, char k1) {
            int[] buf = new int[src.length()];
            StringCharReader reader = new StringCharReader(src);
            int outIdx = 0;
            // This check runs once per call before the loop, and both branches test the same
            // tmpMod.
            int tmpMod = (guardValue * (guardValue + guardAddend)) % guardModulus;
            if (tmpMod != 0) {
                guardValue = getTwelve();
                guardAddend = getTwelve();
            }
            if (tmpMod != 0) {
                guardValue = getTwelve();
                guardAddend = 2;
            }
            while (reader.hasNextChar()) {
                int code = reader.nextChar();
                CodeMapper mapper = CodeMapper.forCode(code);
                int val = mapper.getChar(mapper.getOffset(code) + (k2 + outIdx) - k1);
                buf[outIdx] = val;
                outIdx++;
            }
            return new String(buf, 0, outIdx);
        }

        public static int getTwelve() {
            return 12;
        }
    }

    /**
     * Adds the position times the second key, XORed with the first key, to each offset.
     */
    public static class XorOffsetDoubleDecoder extends DoubleKeyDecoder {
        public static int guardValue = 33;
        public static int guardModulus = 2;

        @Override
        public String decode(String s, char x, char y) {
            int[] buf = new int[s.length()];
            StringCharReader reader = new StringCharReader(s);
            int pos = 0;
            int m = (guardValue * (guardValue + getOneValueC())) % guardModulus;
            if (m != 0) {
                guardValue = 85;
                guardModulus = 39;
            }
            while (reader.hasNextChar()) {
                int code = reader.nextChar();
                CodeMapper mapper = CodeMapper.forCode(code);
                // Multiplication binds tighter than XOR, so the shift is (pos * y) ^ x; with pos =
                // 3, y = 4 and x = 5 it is 12 ^ 5 = 9, and at pos 0 it is x alone.
                int out = mapper.getChar(mapper.getOffset(code) + (pos * y ^ x));
                m = (guardValue * (guardValue + getOneValueC())) % guardModulus;
                if (m != 0) {
                    guardValue = 38;
                    guardModulus = getSixtyNine();
                }
                buf[pos] = out;
                pos++;
            }
            return new String(buf, 0, pos);
        }

        public static int getSixtyNine() {
            return 69;
        }

        public static int getOneValueC() {
            return 1;
        }
    }

    /**
     * Subtracts both keys and the position from each offset.
     */
    public static class SubtractDoubleDecoder extends DoubleKeyDecoder {
        public static int guardAddend = 1;
        public static int guardValue = 79;
        public static int guardTarget;
        public static int guardModulus = 2;

        @Override
        public String decode(String s, char q, char w) {
            int q2 = (guardValue * (guardAddend + guardValue)) % guardModulus;
            if (q2 != guardTarget) {
                guardValue = 70;
                guardTarget = 79;
                q2 = ((guardAddend + guardValue) * guardValue) % getTwoValueD();
                if (q2 != 0) {
                    guardValue = getEightyOne();
                    guardTarget = 61;
                }
            }
            int[] out = new int[s.length()];
            StringCharReader reader = new StringCharReader(s);
            int idx = 0;
            while (reader.hasNextChar()) {
                int a = reader.nextChar();
                CodeMapper m = CodeMapper.forCode(a);
                // With q = 10 and w = 3 at idx 2 the offset becomes offset - 12 - 3, a shift of
                // -15.
                int c = m.getChar(m.getOffset(a) - (q + idx) - w);
                out[idx] = c;
                idx++;
            }
            return new String(out, 0, idx);
        }

        public static int getTwoValueD() {
            return 2;
        }

        public static int getEightyOne() {
            return 81;
        }
    }

    public static class ModularSingleDecoder extends SingleKeyDecoder {
        public static int guardTarget;
        public static int guardModulus = 2;
        public static int guardValue = 14;
        public static int guardAddend = 1;

        @Override
        public String decode(String src, char key) {
            int[] card = new int[src.length()];
            StringCharReader cr = new StringCharReader(src);
            int idx = 0;
            while (cr.hasNextChar()) {
                int ch = cr.nextChar();
                CodeMapper cm = CodeMapper.forCode(ch);
                // The key counts twice, so key = 5 at idx 2 shifts the offset by 5 + 5 + 2 = 12.
                int dec = cm.getChar(cm.getOffset(ch) + (key + key + idx));
                int test = (guardValue * (guardValue + guardAddend)) % guardModulus;
                if (test != guardTarget) {
                    guardValue = getNinetyOne();
                    guardTarget = getNinetyOne();
                }
                card[idx] = dec;
                if ((guardValue * (guardAddend + guardValue)) % guardModulus != 0) {
                    guardValue = 40;
                    guardTarget = getNinetyOne();
                }
                idx++;
            }
            return new String(card, 0, idx);
        }

        public static int getNinetyOne() {
            return 91;
        }
    }

    public static class TripleShiftSingleDecoder extends SingleKeyDecoder {
        public static int guardModulus = 2;
        public static int guardTarget;
        public static int guardAddend = 1;
        public static int guardValue = 19;

        @Override
        public String decode(String src, char k) {
            int[] bucket = new int[src.length()];
            StringCharReader v = new StringCharReader(src);
            int tmp = (guardValue * (guardValue + guardAddend)) % guardModulus;
            if (tmp != guardTarget) {
                guardValue = getFortyFour();
                guardTarget = 71;
            }
            int ptr = 0;
            while (v.hasNextChar()) {
                int cur = v.nextChar();
                CodeMapper m = CodeMapper.forCode(cur);
                // Subtracts three times the key plus the position, so k = 5 at ptr 2 gives a shift
                // of -17.
                int out = m.getChar(m.getOffset(cur) - (k + k + k + ptr));
                bucket[ptr] = out;
                ptr++;
            }
            return new String(bucket, 0, ptr);
        }

        public static int getZeroValue() {
            return 0;
        }

        public static int getFortyFour() {
            return 44;
        }
    }

    public static class XorSingleDecoder extends SingleKeyDecoder {
        public static int guardAddend = 1;
        public static int guardValue = 21;
        public static int guardTarget;
        public static int guardModulus = 2;

        @Override
        public String decode(String data, char z) {
            int[] a1 = new int[data.length()];
            StringCharReader r = new StringCharReader(data);
            int idx = 0;
            while (r.hasNextChar()) {
                int p = r.nextChar();
                CodeMapper m = CodeMapper.forCode(p);
                int offset = m.getOffset(p);
                int c = (guardValue * (guardValue + guardAddend)) % guardModulus;
                if (c != guardTarget) {
                    guardValue = 1;
                    guardTarget = getTwoValueB();
                }
                // The key is XORed with the position and then subtracted, so z = 6 at idx 3 gives
                // 6 ^ 3 = 5 and the offset becomes offset - 5.
                int d = m.getChar(offset - (z ^ idx));
                c = (guardValue * (guardValue + getOneValueB())) % guardModulus;
                if (c != guardTarget) {
                    guardValue = getTwoValueB();
                    guardTarget = 11;
                }
                a1[idx] = d;
                idx++;
            }
            return new String(a1, 0, idx);
        }

        public static int getTwoValueB() {
            return 2;
        }

        public static int getOneValueB() {
            return 1;
        }
    }

    public static class MinusSingleDecoder extends SingleKeyDecoder {
        public static int guardValue = 39;
        public static int guardAddend = 1;
        public static int guardModulus = 2;

        @Override
        public String decode(String data, char q) {
            int[] b = new int[data.length()];
            StringCharReader reader = new StringCharReader(data);
            int ix = 0;
            while (reader.hasNextChar()) {
                int current = reader.nextChar();
                CodeMapper map = CodeMapper.forCode(current);
                int b1 = (getNinety() * (getNinety() + guardAddend)) % getTwo();
                if (b1 != 0) {
                    guardAddend = getNinety();
                }
                int offset = map.getOffset(current);
                int c = (guardValue * (guardValue + guardAddend)) % guardModulus;
                if (c != 0) {
                    guardValue = getNinety();
                    guardAddend = getNinety();
                }
                // Subtracts twice the key plus the position, so q = 5 at ix 2 gives -12, the
                // negation of ModularSingleDecoder's shift for the same key and position.
                int val = map.getChar(offset - (q + q + ix));
                b[ix] = val;
                ix++;
            }
            return new String(b, 0, ix);
        }

        public static int getTwo() {
            return 2;
        }

        public static int getNinety() {
            return 90;
        }
    }

    public static class ShiftSingleDecoder extends SingleKeyDecoder {
        public static int guardModulus = 2;
        public static int guardValue = 10;
        public static int guardAddend = 1;

        @Override
        public String decode(String src, char c) {
            int[] temp = new int[src.length()];
            StringCharReader r = new StringCharReader(src);
            int idx = 0;
            while (r.hasNextChar()) {
                int ch = r.nextChar();
                int test = (getFour() * (guardAddend + getFour())) % guardModulus;
                if (test != 0) guardAddend = getFour();

                CodeMapper map = CodeMapper.forCode(ch);
                int off = map.getOffset(ch);
                int res = (guardValue * (guardAddend + guardValue)) % guardModulus;
                if (res != 0) {
                    guardValue = 84;
                    guardAddend = 84;
                }

                // Adds the key plus the position, so c = 5 at idx 2 gives +7; KeyedSingleDecoder
                // subtracts exactly this amount.
                int outChar = map.getChar(off + (c + idx));
                temp[idx] = outChar;
                idx++;
            }
            return new String(temp, 0, idx);
        }

        public static int getFour() {
            return 4;
        }
    }

    public static class XorDoubleDecoder extends DoubleKeyDecoder {
        public static int guardAddend = 1;
        public static int guardModulus = 2;
        public static int guardValue = 24;

        @Override
        public String decode(String s, char k1, char k2) {
            int[] buffer = new int[s.length()];
            StringCharReader reader = new StringCharReader(s);
            int idx = 0;

            int check = (guardValue * (guardValue + guardAddend)) % guardModulus;
            if (check != 0) {
                guardValue = 37;
                guardAddend = 26;
            }

            while (reader.hasNextChar()) {
                int val = reader.nextChar();
                CodeMapper mapper = CodeMapper.forCode(val);
                int off = mapper.getOffset(val);
                // The second key is scaled by the position before the XOR, so k1 = 7 and k2 = 2 at
                // idx 3 give 7 ^ 6 = 1, which is subtracted; at idx 0 the shift is k1 alone.
                int ch = mapper.getChar(off - (k1 ^ (k2 * idx)));
                // idx++ stores first and then advances, so idx ends as the number of codes written
                // and bounds the String below.
                buffer[idx++] = ch;
            }

            // The result is fixed here, before the trailing check, which only changes the guard
            // fields.
            String res = new String(buffer, 0, idx);
            check = (guardValue * (guardValue + guardAddend)) % guardModulus;
            if (check != 0) {
                guardValue = 70;
                guardAddend = 7;
            }
            return res;
        }
    }

    public static class OffsetSingleDecoder extends SingleKeyDecoder {
        public static int guardAddend = 1;
        public static int guardModulus = 2;
        public static int guardValue = 91;
        public static int guardTarget;

        @Override
        public String decode(String input, char key) {
            int[] arr = new int[input.length()];
            StringCharReader r = new StringCharReader(input);
            int cur = 0;

            int chk = (guardValue * (getOneValue() + guardValue)) % guardModulus;
            if (chk != 0) {
                guardValue = 54;
                guardTarget = getNinetyFour();
            }

            // hasNextChar is tested after the guard check, so that check runs once more than there
            // are characters, even for empty input, which still returns an empty string.
            while (true) {
                int beacon = (guardAddend + guardValue) * guardValue % getTwoValue();
                if (beacon != guardTarget) {
                    guardValue = 81;
                    guardTarget = getNinetyFour();
                }
                if (!r.hasNextChar()) break;

                int charCode = r.nextChar();
                CodeMapper mapper = CodeMapper.forCode(charCode);
                int offset = mapper.getOffset(charCode);
                // Adds three times the key plus the position, so key = 5 at cur 2 gives +17, the
                // negation of TripleShiftSingleDecoder's shift.
                int stored = mapper.getChar(offset + (key + key + key + cur));
                arr[cur] = stored;
                cur++;
            }
            return new String(arr, 0, cur);
        }

        public static int getNinetyFour() {
            return 94;
        }

        public static int getOneValue() {
            return 1;
        }

        public static int getTwoValue() {
            return 2;
        }
    }

    public static class ShiftXorSingleDecoder extends SingleKeyDecoder {
        public static int guardTarget;
        public static int guardModulus = 2;
        public static int guardValue = 52;
        public static int guardAddend = 1;

        @Override
        public String decode(String in, char k) {
            int[] out = new int[in.length()];
            StringCharReader rd = new StringCharReader(in);
            int i = 0;
            while (rd.hasNextChar()) {
                int c = rd.nextChar();
                CodeMapper mapper = CodeMapper.forCode(c);
                int offset = mapper.getOffset(c);
                // Adds the key XORed with the position, so k = 6 at i = 3 gives +5.
                int res = mapper.getChar(offset + (k ^ i));
                out[i] = res;
                i++;

                // Runs after the character is stored, so this check cannot alter out.
                int tem = guardValue * (guardAddend + guardValue);
                int reg = tem % guardModulus;
                if (reg != 0) {
                    guardValue = 94;
                    guardTarget = getSixtyEightB();
                }
                if (reg != guardTarget) {
                    guardValue = 98;
                    guardTarget = 92;
                }
            }
            return new String(out, 0, i);
        }

        public static int getSixtyEightB() {
            return 68;
        }
    }

    public static class XorIndexedSingleDecoder extends SingleKeyDecoder {
        public static int guardModulus = 2;
        public static int guardAddend = 1;
        public static int guardTarget;
        public static int guardValue = 70;

        @Override
        public String decode(String x, char c) {
            int[] out = new int[x.length()];
            StringCharReader srr = new StringCharReader(x);
            int pos = 0;

            int u = guardValue * (guardAddend + guardValue);
            int m = u % guardModulus;
            if (m != guardTarget) {
                guardValue = getSix();
                guardTarget = getSix();
            }

            while (srr.hasNextChar()) {
                int val = srr.nextChar();
                CodeMapper p = CodeMapper.forCode(val);
                int offset = p.getOffset(val);
                int qq = guardValue * (guardAddend + guardValue) % getTwoValueE();
                if (qq != 0) {
                    guardValue = getSix();
                    guardAddend = 38;
                }
                // Each call goes through getKeyTable; the position modulo the table length cycles
                // through its 46 entries, so position 46 reuses entry 0.
                char k = StringDecryptor.getKeyTable()[pos % StringDecryptor.getKeyTable().length];
                // The table entry is XORed with the key plus the position and the result is
                // subtracted; c = 5 at pos 2 XORs the entry with 7.
                int val2 = p.getChar(offset - (k ^ (c + pos)));
                out[pos++] = val2;
            }

            return new String(out, 0, pos);
        }

        public static int getSix() {
            return 6;
        }

        public static int getTwoValueE() {
            return 2;
        }
    }

    public static class IndexedXorDoubleDecoder extends DoubleKeyDecoder {
        public static int guardModulus = 2;
        public static int guardTarget;
        public static int guardAddend = 1;
        public static int guardValue = 40;

        @Override
        public String decode(String s, char z, char a) {
            int[] arr = new int[s.length()];
            StringCharReader r = new StringCharReader(s);
            int cursor = 0;

            while (r.hasNextChar()) {
                int v = r.nextChar();
                CodeMapper map = CodeMapper.forCode(v);
                int offset = map.getOffset(v);
                int chk = (guardValue * (guardValue + guardAddend)) % guardModulus;
                if (chk != guardTarget) {
                    guardValue = 1;
                    guardTarget = 88;
                    // only a local copy is incremented; the static addend stays unchanged
                    int nextAddend = guardAddend + 1;
                    if (nextAddend % guardModulus != 0) {
                        guardValue = 94;
                        guardTarget = getSeventeen();
                    }
                }
                // cursor * a + z is XORed with the table entry for this position and subtracted,
                // so a = 3 and z = 4 at cursor 2 XOR the entry with 10.
                int val = map.getChar(offset - (StringDecryptor.getKeyTable()[cursor % StringDecryptor.getKeyTable().length] ^ (cursor * a + z)));
                arr[cursor] = val;
                cursor++;
            }

            return new String(arr, 0, cursor);
        }

        public static int getSeventeen() {
            return 17;
        }
    }

    public static class ChainedDoubleDecoder extends DoubleKeyDecoder {
        public static int guardAddend = 1;
        public static int guardValue = 21;
        public static int guardModulus = 2;
        public static int guardTarget;

        @Override
        public String decode(String payload, char a, char b) {
            int[] holder = new int[payload.length()];
            StringCharReader feed = new StringCharReader(payload);
            int seq = 0;

            if ((guardAddend + guardValue) * guardValue % guardModulus != 0) {
                guardValue = getFiftyOne();
                guardTarget = getFiftyOne();
            }

            while (feed.hasNextChar()) {
                int code = feed.nextChar();
                CodeMapper codeMapper = CodeMapper.forCode(code);
                int base = codeMapper.getOffset(code);
                // The table entry is chosen by seq modulo the table length, the same cycling used
                // by the other table-based decoders.
                char secret = StringDecryptor.getKeyTable()[seq % StringDecryptor.getKeyTable().length];
                int mod = guardValue * (guardAddend + guardValue) % getTwoValueC();
                if (mod != guardTarget) {
                    guardValue = 5;
                    guardTarget = getFiftyOne();
                }
                // The first key counts twice and the second is scaled by the position, then the
                // sum is XORed with the table entry and added; a = 2 and b = 3 at seq 1 give 2 + 2
                // + 3 = 7 before the XOR.
                int hidden = codeMapper.getChar(base + ((a + a + seq * b) ^ secret));
                holder[seq++] = hidden;
            }
            return new String(holder, 0, seq);
        }

        public static int getFiftyOne() {
            return 51;
        }

        public static int getTwoValueC() {
            return 2;
        }
    }

    public static class IndexedKeySingleDecoder extends SingleKeyDecoder {
        public static int guardValue = 26;
        public static int guardModulus = 2;
        public static int guardAddend = 1;
        public static int guardTarget;

        @Override
        public String decode(String src, char key) {
            int[] r = new int[src.length()];
            StringCharReader qq = new StringCharReader(src);
            int idx = 0;

            while (qq.hasNextChar()) {
                int pp = qq.nextChar();
                CodeMapper mapper = CodeMapper.forCode(pp);
                int offset = mapper.getOffset(pp);
                char kk = StringDecryptor.getKeyTable()[idx % StringDecryptor.getKeyTable().length];
                // previousValue keeps the guard value from before the first check, so the second
                // check uses it rather than anything the first just wrote.
                int previousValue = guardValue;
                int bval = (guardValue * (guardAddend + guardValue)) % guardModulus;
                if (bval != guardTarget) {
                    guardValue = getSeventyFour();
                    guardTarget = getSeventyFour();
                }

                bval = ((previousValue + getOneValueD()) * previousValue) % guardModulus;
                if (bval != guardTarget) {
                    guardValue = getSeventyFour();
                    guardTarget = getSeventyFour();
                }

                // Adds the table entry XORed with twice the key plus the position, so key = 5 at
                // idx 2 XORs the entry with 12.
                int result = mapper.getChar(offset + (kk ^ (key + key + idx)));
                r[idx++] = result;
            }

            return new String(r, 0, idx);
        }

        public static int getSeventyFour() {
            return 74;
        }

        public static int getOneValueD() {
            return 1;
        }
    }

    public static class KeyedSingleDecoder extends SingleKeyDecoder {
        public static int guardValue = 48;
        public static int guardAddend = 1;
        public static int guardModulus = 2;
        public static int guardTarget;

        @Override
        public String decode(String input, char x) {
            int[] out = new int[input.length()];
            StringCharReader r = new StringCharReader(input);
            int i = 0;
            while (r.hasNextChar()) {
                int a = r.nextChar();
                int test = (guardValue * (guardAddend + guardValue)) % guardModulus;
                if (test != guardTarget) {
                    guardValue = 6;
                    guardTarget = getSixtyEight();
                }
                CodeMapper mapper = CodeMapper.forCode(a);
                int offset = mapper.getOffset(a);
                // Subtracts the key plus the position, so x = 5 at i 2 gives -7.
                int b = mapper.getChar(offset - (x + i));
                if (((getSixtyEight() + guardAddend) * getSixtyEight()) % guardModulus != guardTarget) {
                    guardValue = getSixtyEight();
                    guardTarget = 81;
                }
                out[i] = b;
                i++;
            }

            return new String(out, 0, i);
        }

        public static int getSixtyEight() {
            return 68;
        }
    }

    /**
     * Picks the decoder at index offset and decodes with secondOffset as the key; a bad index or
     * any exception thrown by decode yields an empty string instead of propagating.
     */
    private static String decodeWithSingleDecoder(String inputStr,
                                                  char secondOffset, char offset) {
        // Must come first, because before it the lists are null and the lookup would throw.
        initDecoders();
        SingleKeyDecoder decoder;
        try {
            // A char is never negative, so only indexes of 10 or more fail here, with
            // IndexOutOfBoundsException.
            decoder = singleKeyDecoders.get((char) offset);
        } catch (Exception e) {
            return "";
        }
        if (keyA * (getOne() + keyA) % modulusBase != 0) {
            keyA = 69;
            keyB = 32;
        }

        try {
            return decoder.decode(inputStr, secondOffset);
        } catch (Exception e) {
            // decoding failures yield an empty string
        }
        return "";
    }

    /**
     * ij and j pass straight through as the two keys and k picks the decoder; indexes of 8 or more
     * fail the lookup and return an empty string.
     */
    private static String decodeWithDoubleDecoder(String s, char ij, char j,
                                                  char k) {
        initDecoders();
        DoubleKeyDecoder decoder;
        try {
            decoder = doubleKeyDecoders.get((char) k);
        } catch (Exception e) {
            return "";
        }

        if (keyA * (constantOne + keyA) % modulusBase != 0) {
            keyA = 33;
            keyB = getFiftyThree();
        }

        if (keyA * (constantOne + keyA) % modulusBase != 0) {
            keyA = 90;
            keyB = 31;
        }

        try {
            return decoder.decode(s, ij, j);
        } catch (Exception e) {
            // decoding failures yield an empty string
        }
        return "";
    }

    /**
     * decodeWithDoubleDecoder passes the two keys in the order it received them from
     * decryptDoubleKey.
     */
    public static abstract class DoubleKeyDecoder {
        public abstract String decode(String s, char ij, char j);
    }

    // Builds both decoder lists once and shuffles them with the fixed seed,
    // so a decoder is picked by its index in the shuffled list.
    private static synchronized void initDecoders() {

        // Being synchronized, this method lets only one thread at a time test and clear the flag,
        // so the lists are built once; later calls skip the block.
        if (initialized) {
            initialized = false;
            if ((constantOne + keyA) * keyA % modulusBase != keyB) {
                keyA = 1;
                keyB = getFiftyThree();
            }
            if ((constantOne + keyA) * keyA % modulusBase != keyB) {
                keyA = getFiftyThree();
                keyB = getFiftyThree();
            }
            // The entries serve only as XOR masks for four decoders, each indexing by position
            // modulo the 46 entries.
            keyTable = new char[]{'\0', '\u6295', '\u6227', '\u61c7', '\u5f7b', '\u5f27', '\u5e8b',
                    '\u5c77', '\u5c29', '\u59d1', '\u5957', '\u58f1', '\u58a3', '\u582d', '\u54b3',
                    '\u5455', '\u540d', '\u539f', '\u5347', '\u4ed7', '\u4e91', '\u4b43', '\u4aed',
                    '\u486d', '\u4813', '\u47bf', '\u475d', '\u440b', '\u43bd', '\u434f', '\u42e3',
                    '\u4285', '\u4229', '\u41cb', '\u3dbb', '\u3d75', '\u3d1b', '\u3cbf', '\u37a9',
                    '\u373f', '\u36bb', '\u3653', '\u3605', '\u359b', '\u3565', '\u34f1'};
            // The capacities match the ten and eight decoders added below.
            singleKeyDecoders = new ArrayList<>(10);
            doubleKeyDecoders = new ArrayList<>(8);

            // Insertion order is the order before the shuffle, so adding, removing or reordering
            // entries changes which decoder every stored index selects, as does changing seed.
            singleKeyDecoders.add(new KeyedSingleDecoder());
            singleKeyDecoders.add(new MinusSingleDecoder());
            singleKeyDecoders.add(new TripleShiftSingleDecoder());
            singleKeyDecoders.add(new ShiftSingleDecoder());
            singleKeyDecoders.add(new ModularSingleDecoder());
            singleKeyDecoders.add(new OffsetSingleDecoder());
            singleKeyDecoders.add(new ShiftXorSingleDecoder());
            singleKeyDecoders.add(new XorSingleDecoder());
            singleKeyDecoders.add(new XorIndexedSingleDecoder());
            singleKeyDecoders.add(new IndexedKeySingleDecoder());
            doubleKeyDecoders.add(new ShiftDoubleDecoderB());
            doubleKeyDecoders.add(new OffsetDoubleDecoder());
            doubleKeyDecoders.add(new SubtractDoubleDecoder());
            doubleKeyDecoders.add(new ShiftDoubleDecoder());
            doubleKeyDecoders.add(new XorOffsetDoubleDecoder());
            doubleKeyDecoders.add(new XorDoubleDecoder());
            if ((constantOne + keyA) * keyA % modulusBase != keyB) {
                keyA = 23;
                keyB = getFiftyThree();
            }
            doubleKeyDecoders.add(new IndexedXorDoubleDecoder());
            doubleKeyDecoders.add(new ChainedDoubleDecoder());
            // Each list gets a new Random with the same seed, so a given seed and list always
            // produce the same order and stored indexes stay stable across runs.
            Collections.shuffle(singleKeyDecoders,
                    new Random(seed));
            Collections.shuffle(doubleKeyDecoders, new Random(
                    seed));
        }
    }

    /**
     * decodeWithSingleDecoder passes the decoding key as the second argument.
     */
    public static abstract class SingleKeyDecoder {
        public abstract String decode(String s, char offset);
    }

    /**
     * Values from 0 to 128 inclusive are kept and anything else becomes 0, so 200 and -1 both
     * store 0. The parameter shadows the field, so the reset writes the local and the last line
     * stores it. Called after the first decode, it has no effect on the decoder order.
     */
    public static void setSeed(int seed) {
        if ((seed > 128) || (seed < 0)) {
            if (keyA * (constantOne + keyA) % modulusBase != 0) {
                keyA = 58;
                keyB = getFiftyThree();
            }
            if ((getFiftyThree() + constantOne) * (getFiftyThree()) % modulusBase != keyB) {
                keyB = 66;
            }
            seed = 0;
        }
        StringDecryptor.seed = seed;
    }

    public static int getZero() {
        return 0;
    }

    /**
     * Returns a fixed value; its callers are the checks on keyA and keyB.
     */
    public static int getFiftyThree() {
        return 53;
    }

    public static int getOne() {
        return 1;
    }
}
