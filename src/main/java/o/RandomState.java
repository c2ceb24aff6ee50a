/*
 * Builds and steps a four-word generator state with a separate four-word carry array. Values are
 * reduced modulo 2147483647, and step picks which slots are read and which one is replaced.
 */
package o;

public class RandomState {
    static long[] seedState(int high, int low) {
        long[] state = new long[4];
        // High goes to the upper 32 bits, low to the lower; high 1 and low 2 give 0x100000002.
        state[0] = (((long) low) & 4294967295L) | ((4294967295L & ((long) high)) << 32);
        for (int index = 1; index < 4; index++) {
            state[index] = nextSeed(state[index - 1], index);
        }
        return state;
    }

    private static long nextSeed(long previous, int index) {
        return mixSeed(previous, 1812433253, 30, index);
    }

    static void advanceState(long[] values, long[] carries, int step) {
        // For step 0 this reads value slot 0 and carry slot 2, then replaces value and carry slot
        // 3.
        long next = (((long) 2147483085) * values[(step + 0) % 4]) + carries[(step + 2) % 4];
        long target = ((long) (step + 3)) % 4;
        carries[(int) target] = ((((long) 2147483085) * values[(int) target]) + carries[(step + 2) % 4]) / ((long) 2147483647);
        values[(int) target] = next % ((long) 2147483647);
    }

    private static long mixSeed(long value, long multiplier, int shift, int addend) {
        return (((value >> shift) ^ value) * multiplier) + ((long) addend);
    }
}
