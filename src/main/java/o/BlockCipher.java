/*
 * Runs a Feistel-style block transform over two 32-bit halves with a caller-supplied subkey array
 * and four lookup tables, writing the two result words into output. The same routine encrypts and
 * decrypts; decryption only changes the subkey order. The subkey array needs at least rounds + 2
 * entries, and each table needs 256 entries.
 */
package o;

public class BlockCipher {

    // Feistel rounds; the subkey order is reversed for decryption and restored afterwards.
    public static void processBlock(int left, int right, boolean isEncrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] output) {
        if (!isEncrypt) {
            reverse(subkeys);
        }
        int current = left;
        for (int round = 0; round < rounds; round++) {
            // Each round keys the current half, mixes it into the other half through
            // roundFunction, and swaps the two halves.
            int mixed = subkeys[round] ^ current;
            int next = right ^ roundFunction(mixed, sBoxes);
            right = mixed;
            current = next;
        }
        // The last two subkeys whiten the result after the rounds, so a decrypting caller
        // temporarily sees its array reversed in place.
        int outRight = current ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!isEncrypt) {
            reverse(subkeys);
        }
        output[0] = outLeft;
        output[1] = outRight;
    }

    private static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = tmp;
        }
    }

    /**
     * Splits the value into its four bytes, most significant first, each indexing its own table.
     */
    private static int roundFunction(int value, int[][] sBoxes) {
        return (sBoxes[3][value & 255] + (sBoxes[2][(value >>> 8) & 255] ^ (sBoxes[0][(value >>> 24) & 255] + sBoxes[1][(value >>> 16) & 255]))) & -1;
    }
}
