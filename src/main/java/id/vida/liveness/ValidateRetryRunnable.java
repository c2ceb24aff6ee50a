/*
 * A Runnable that keeps its ValidateResponseHandler in a public, non-final field and runs
 * natively; its constructor only stores the handler.
 */
package id.vida.liveness;

import liveness.Loader;

public final class ValidateRetryRunnable implements Runnable {
    public ValidateResponseHandler parent;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1249057537);
    }

    public ValidateRetryRunnable(ValidateResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final native void run();
}
