/*
 * An exception with a numeric code and a separate Throwable field, marked for Kotlin as replaced
 * by VidaCDKException. Each public constructor runs its own native prepare step inside a call to
 * the private constructor. That constructor sets the superclass message from the returned array
 * and runs the finishing step paired with that prepare step.
 */
package id.vida.analytics;

import cdk_auth.Loader;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

/**
 * At WARNING level, Kotlin callers get a compile warning but can still use the class, and Java
 * compilers act only on java.lang.Deprecated, so Java callers get no warning.
 */
@kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "This class is deprecated", replaceWith = @ReplaceWith(expression = "VidaCDKException class", imports = {}))
public final class VidaException extends Exception {
    public Throwable exception;
    public int code;

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1832666257);
    }

    public VidaException(int code, String message) {
        // Passing false picks the finishing step that belongs to this two-argument prepare step.
        this($cdk_auth$B21a075a6(code, message), false);
    }

    private static native Object[] $cdk_auth$B21a075a6(int code, String message);

    private static native void $cdk_auth$E21a075a6(Object target, Object values);

    public VidaException(int code, String message, Throwable exception) {
        // Passing true picks the finishing step that belongs to this three-argument prepare step.
        this($cdk_auth$Bbcf848dd(code, message, exception), true);
    }

    // The native prepare step supplies the superclass message in slot 3.
    private VidaException(Object[] os, boolean withCause) {
        super((String) os[3]);
        // Each finishing step receives only the array from its own prepare step, so swapping these
        // branches would mix the two.
        if (withCause) {
            $cdk_auth$Ebcf848dd(this, os);
        } else {
            $cdk_auth$E21a075a6(this, os);
        }
    }

    private static native Object[] $cdk_auth$Bbcf848dd(int code, String message, Throwable exception);

    private static native void $cdk_auth$Ebcf848dd(Object target, Object values);

    public final native Throwable getException();

    public final native int getCode();
}
