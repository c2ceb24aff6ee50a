/*
 * An abstract mapping: subclasses supply the four abstract operations, while the concrete forCode,
 * getOffset and getChar always throw UnsupportedOperationException. Any caller of those three must
 * therefore expect an exception and never a value.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/**
 * The character mapping of StringDecryptor's decoders. The strings they would decode are empty in
 * this source, so no decoder reaches it, and the mapping itself is not written here.
 */
public abstract class CodeMapper {
    public abstract int normalizeModulo(int value);

    public abstract int removeOffset(int value);

    public abstract boolean isValidUnit(int value);

    public abstract int getModulus();

    public static CodeMapper forCode(int code) {
        throw new UnsupportedOperationException("string decoding is not part of this source");
    }

    public int getOffset(int code) {
        throw new UnsupportedOperationException("string decoding is not part of this source");
    }

    public int getChar(int offset) {
        throw new UnsupportedOperationException("string decoding is not part of this source");
    }
}
