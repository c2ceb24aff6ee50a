/*
 * An exception carrying a numeric code and a separate Throwable field. Each public constructor
 * runs its own native prepare step inside a call to the private constructor. That constructor
 * takes the superclass message from the returned array and then runs the finishing step paired
 * with that prepare step.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class VidaCDKException extends Exception {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1952442843);
    }

    public Throwable exception;

    public int code;

    public VidaCDKException(int code, String message) {
        // Passing false picks the finishing step that belongs to this two-argument prepare step.
        this($cdk_auth$Ba003a334(code, message), false);
    }

    private static native Object[] $cdk_auth$Ba003a334(int code, String message);

    private static native void $cdk_auth$Ea003a334(Object target, Object values);

    public VidaCDKException(int code, String message, Throwable exception) {
        // Passing true picks the finishing step that belongs to this three-argument prepare step.
        this($cdk_auth$B3b5b766b(code, message, exception), true);
    }

    // The native prepare step supplies the superclass message in slot 3.
    private VidaCDKException(Object[] os, boolean withCause) {
        super((String) os[3]);
        // Each finishing step receives only the array from its own prepare step, so swapping these
        // branches would mix the two.
        if (withCause) {
            $cdk_auth$E3b5b766b(this, os);
        } else {
            $cdk_auth$Ea003a334(this, os);
        }
    }

    private static native Object[] $cdk_auth$B3b5b766b(int code, String message, Throwable exception);

    private static native void $cdk_auth$E3b5b766b(Object target, Object values);

    /**
     * The exception field is separate from the standard cause; super receives only a message here.
     */
    public final native Throwable getException();

    public final native int getCode();
}
