package com.alipay.zoloz.toyger.face;

/**
 * Replacement for the eKYC vendor SDK's liveness action (absent from this source): one action of the face
 * step's config, by name ("head": turn the head), its place in the order (index) and, for a head action, the
 * direction as a clock position (0 up, 3 right, 6 down, 9 left). tag is the name that the screens record.
 */
public class LivenessAction {
    public static final String ACTION_HEAD = "head";

    public String name;
    public int index;
    public String tag;
    private final int orientation;

    public LivenessAction(String name, int index, int orientation) {
        this.name = name;
        this.index = index;
        this.orientation = orientation;
        this.tag = name;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
