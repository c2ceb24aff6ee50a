/*
 * A ServiceResponseListener for ValidateResponseDTO results. It keeps the validator, API key,
 * reference id, token and TokenListener of one validation request. onError and onResponse are
 * native, and onResponse returns a boxed Boolean, so callers must allow for a null result. The
 * error, success and retry Runnables each take such a handler.
 */
package id.vida.liveness;

import id.vida.liveness.dto.ValidateResponseDTO;
import id.vida.liveness.listeners.ServiceResponseListener;
import id.vida.liveness.listeners.TokenListener;

import liveness.Loader;

public final class ValidateResponseHandler implements ServiceResponseListener<ValidateResponseDTO> {
    public final String apiKey;
    public final String refId;
    public final String token;
    public final LivenessValidator validator;
    public final TokenListener listener;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1735243255);
    }

    public ValidateResponseHandler(LivenessValidator validator, String apiKey, String refId, String token, TokenListener listener) {
        // All five final fields are set before the two native steps, so those steps see a fully
        // populated instance; the order among these assignments does not matter.
        this.validator = validator;
        this.token = token;
        this.apiKey = apiKey;
        this.listener = listener;
        this.refId = refId;
        Object[] os = $liveness$Bf4b28261(validator, apiKey, refId, token, listener);
        $liveness$Ef4b28261(this, os);
    }

    private static native Object[] $liveness$Bf4b28261(LivenessValidator validator, String apiKey, String refId, String token, TokenListener listener);

    private static native void $liveness$Ef4b28261(Object instance, Object values);

    @Override
    public final native void onError(int code, String description);

    @Override
    public final native Boolean onResponse(ValidateResponseDTO response);
}
