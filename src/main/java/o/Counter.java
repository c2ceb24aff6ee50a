/*
 * Mutable holder for one public int count, which starts at zero.
 */
package o;

public class Counter {
    public int count;
}
