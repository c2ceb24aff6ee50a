/*
 * Receives backend liveness results as a BackendLivenessListener and keeps the ResultCollector it
 * was built with. Both onSuccess and onFailure are native. A private static factory wraps this
 * handler's native lambda method in a Runnable.
 */
package id.vida.liveness;

import id.vida.liveness.dto.FaceHacknessResponseDTO;
import id.vida.liveness.listeners.BackendLivenessListener;

import liveness.Loader;

public final class BackendResponseHandler implements BackendLivenessListener {
    public ResultCollector collector;

    static {
        System.loadLibrary("liveness");
        Loader.l(372553577);
    }

    public BackendResponseHandler(ResultCollector collector) {
        // The collector is stored as given, with no null check.
        this.collector = collector;
    }

    // Called from native code to obtain the callback runnable
    private static Runnable $liveness$C8b17cc3a(BackendResponseHandler handler) {
        return () -> handler.lambda$made$0();
    }

    @Override
    public final native void onSuccess(byte[] sessionResultJson, FaceHacknessResponseDTO responseDTO);

    @Override
    public final native void onFailure(byte[] sessionResultJson, int errorCode, String errorMessage, FaceHacknessResponseDTO responseDTO);

    private native void lambda$made$0();
}
