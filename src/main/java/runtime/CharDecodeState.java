/*
 * Plain mutable holder of an int index, a char and an int shift in public fields.
 */
package runtime;

public class CharDecodeState {
    public int index;
    public char source;
    public int shift;
}
