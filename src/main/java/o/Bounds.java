/*
 * Public integer left, top and right edges, mutable.
 */
package o;

public class Bounds{

    public int left;

    public int top;

    public int right;
}
