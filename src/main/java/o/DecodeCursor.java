/*
 * Mutable position holder that FieldNameTable's char decoder hands to a reflected step.
 */
package o;

public class DecodeCursor {
    public int index;
}
