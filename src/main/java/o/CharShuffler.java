package o;

public class CharShuffler {
    public int shift;
    public int length;

    // Moves chars whose mask bit equals bit into the first four slots, the rest after them
    public static char[] reorder(long mask, char[] chars, int bit) {
        char[] result = new char[chars.length];
        int front = 0;
        int back = 4;
        for (int pos = 0; pos < chars.length; pos++) {
            if (((mask >>> pos) & 1) == bit && front < 4) {
                result[front] = chars[pos];
            } else if (back < result.length) {
                result[back] = chars[pos];
                back++;
                continue;
            } else {
                result[front] = chars[pos];
            }
            front++;
        }
        return result;
    }
}
