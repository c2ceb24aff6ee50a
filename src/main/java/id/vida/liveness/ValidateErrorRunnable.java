/*
 * A Runnable that carries an error code and message for a ValidateResponseHandler, with a native
 * run.
 */
package id.vida.liveness;

import liveness.Loader;

public final class ValidateErrorRunnable implements Runnable {
    public final int code;
    public final String message;
    public final ValidateResponseHandler handler;

    static {
        System.loadLibrary("liveness");
        Loader.l(499398450);
    }

    public ValidateErrorRunnable(ValidateResponseHandler handler, int code, String message) {
        // The final fields are assigned before the native calls, so code, message and handler are
        // already set on the instance when those calls run.
        this.message = message;
        this.handler = handler;
        this.code = code;
        Object[] os = $liveness$B844e055b(handler, code, message);
        $liveness$E844e055b(this, os);
    }

    private static native Object[] $liveness$B844e055b(ValidateResponseHandler handler, int code, String message);

    private static native void $liveness$E844e055b(Object instance, Object values);

    @Override
    public final native void run();
}
