/*
 * A Runnable that pairs a ValidateResponseHandler with a ValidateResponseDTO and runs natively.
 * Both final fields are set before the two native construction calls, which also receive the same
 * values as arguments.
 */
package id.vida.liveness;

import id.vida.liveness.dto.ValidateResponseDTO;

import liveness.Loader;

public final class ValidateSuccessRunnable implements Runnable {
    public final ValidateResponseDTO response;
    public final ValidateResponseHandler handler;

    static {
        System.loadLibrary("liveness");
        Loader.l(-169871847);
    }

    public ValidateSuccessRunnable(ValidateResponseHandler handler, ValidateResponseDTO response) {
        this.response = response;
        this.handler = handler;
        Object[] os = $liveness$B8841e746(handler, response);
        $liveness$E8841e746(this, os);
    }

    private static native Object[] $liveness$B8841e746(ValidateResponseHandler handler, ValidateResponseDTO response);

    private static native void $liveness$E8841e746(Object instance, Object values);

    @Override
    public final native void run();
}
