/*
 * A back-press handler tied to a CaptureFragment, with a native handleOnBackPressed. A native call
 * supplies the enabled flag before super(), the owner is stored, then a second native call
 * finishes setup.
 */
package id.vida.liveness;

import androidx.activity.OnBackPressedCallback;

import liveness.Loader;
import liveness.Value;

public final class CaptureBackPressCallback extends OnBackPressedCallback {
    public final CaptureFragment fragment;

    static {
        System.loadLibrary("liveness");
        Loader.l(-605031034);
    }

    public CaptureBackPressCallback(CaptureFragment owner) {
        this($liveness$B9120f218(owner), owner);
    }

    private CaptureBackPressCallback(Object[] os, CaptureFragment owner) {
        // OnBackPressedCallback needs its enabled flag at construction, so a nonzero os[1].i
        // enables it and 0 disables it.
        super(((Value) os[1]).i != 0);
        fragment = owner;
        $liveness$E9120f218(this, os);
    }

    private static native Object[] $liveness$B9120f218(CaptureFragment owner);

    private static native void $liveness$E9120f218(Object instance, Object values);

    @Override
    public final native void handleOnBackPressed();
}
