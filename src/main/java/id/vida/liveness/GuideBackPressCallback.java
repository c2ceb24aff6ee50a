/*
 * A back-press handler for a GuideFragment, built like the capture-screen one. A native call
 * supplies the enabled flag before super(), the owner is stored, then a second native call
 * finishes setup.
 */
package id.vida.liveness;

import androidx.activity.OnBackPressedCallback;

import liveness.Loader;
import liveness.Value;

public final class GuideBackPressCallback extends OnBackPressedCallback {
    public final GuideFragment fragment;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1732569437);
    }

    public GuideBackPressCallback(GuideFragment owner) {
        this($liveness$Ba20cd318(owner), owner);
    }

    private GuideBackPressCallback(Object[] os, GuideFragment owner) {
        // A nonzero os[1].i creates an enabled callback, and 0 creates a disabled one.
        super(((Value) os[1]).i != 0);
        fragment = owner;
        $liveness$Ea20cd318(this, os);
    }

    private static native Object[] $liveness$Ba20cd318(GuideFragment owner);

    private static native void $liveness$Ea20cd318(Object instance, Object values);

    @Override
    public final native void handleOnBackPressed();
}
