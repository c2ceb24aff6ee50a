/*
 * Public mutable begin and end integer pair, with no checks.
 */
package o;

public class Range{

    public int begin;

    public int end;
}
