package o;

/**
 * Plain mutable holder; every field starts at zero and is unchecked.
 */
public class ICustomTabsCallbackStub{

    public int start;

    public int limit;

    public int depth;

    public int count;
    public int index;

    public char delimiter;

    public char setEngagementSignalsCallback;
}
