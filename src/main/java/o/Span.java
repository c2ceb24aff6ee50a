/*
 * Public mutable offset and length integer pair, with no checks.
 */
package o;

public class Span{
    public int offset;
    public int length;
}
