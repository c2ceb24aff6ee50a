package o;

public class CharPairState {
    public int keyIndex;
    public int outIndex;
    public char firstChar;
    public char secondChar;
}
