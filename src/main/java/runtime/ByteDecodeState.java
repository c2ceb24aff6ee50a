/*
 * Plain mutable holder of two int counters and two chars in public fields, with no logic of its
 * own.
 */
package runtime;

public class ByteDecodeState {
    public int position;
    public int count;
    public char currentChar;
    public char previousChar;
}
