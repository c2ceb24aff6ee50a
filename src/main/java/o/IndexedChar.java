/*
 * Mutable holder pairing a public int value with one public char.
 */
package o;

public class IndexedChar {
    public int value;
    public char character;
}
