/*
 * A mutable holder for a single public int and nothing else.
 */
package o;

public class extraCallback
{
    /**
     * Starts at zero and can be read or written directly.
     */
    public int index;
}
