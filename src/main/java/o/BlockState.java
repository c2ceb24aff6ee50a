/*
 * Holds a position (row, column, length) together with two static int helpers: in-place array
 * reversal and a mixing step over four substitution tables.
 */
package o;

public class BlockState
{
    public int column;
    public int length;
    public int row;

    // Reverses the array in place.
    public static void flipSchedule(final int[] array) {
        // Only the first half is walked, and each step swaps a pair of elements. [1, 2, 3] becomes
        // [3, 2, 1] after one swap, and the middle element of an odd-length array stays where it
        // is.
        for (int i = 0; i < array.length / 2; ++i) {
            final int n = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = n;
        }
    }

    // Mixes the four bytes of n through the four substitution tables.
    public static int mix(final int n) {
        SubstitutionBoxes boxes = SubstitutionBoxes.instance;
        // Each byte of n, from most to least significant, indexes its own table. The sum of the
        // first two entries is XORed with the third, and then the fourth is added, with int
        // overflow wrapping. For n = 0x01020304, tables 0 to 3 are read at indices 1, 2, 3 and 4.
        return (boxes.tables[0][n >>> 24 & 0xFF] + boxes.tables[1][n >>> 16 & 0xFF]
                ^ boxes.tables[2][n >>> 8 & 0xFF]) + boxes.tables[3][n & 0xFF];
    }
}
