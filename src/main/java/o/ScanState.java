/*
 * Public mutable counters, bounds and two characters, with no methods.
 */
package o;

public class ScanState{

    public int start;

    public int limit;

    public int depth;

    public int count;
    public int index;

    public char firstChar;

    public char secondChar;
}
