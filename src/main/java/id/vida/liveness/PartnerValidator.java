/*
 * Sends partner credential checks through the ServiceBase machinery and reports back through a
 * ServiceResponseListener typed to ValidateResponseDTO. validatePartnerCredentials and both
 * response handlers are native. The two static factories wrap those native handlers as Volley
 * listeners, and each listener captures the validator and callback so Volley's reply reaches the
 * right instance. A static instance field sits beside the native getInstance accessor.
 */
package id.vida.liveness;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import id.vida.liveness.dto.ValidateResponseDTO;
import id.vida.liveness.listeners.ServiceResponseListener;

import liveness.Loader;

import org.json.JSONObject;

public final class PartnerValidator extends ServiceBase {
    public static PartnerValidator instance;

    static {
        System.loadLibrary("liveness");
        Loader.l(-340413892);
    }

    public PartnerValidator(Context context) {
        super(context);
    }

    public static native PartnerValidator getInstance(Context context);

    public final native void validatePartnerCredentials(String partnerId, String ts, String sig,
                                                        String timeok, String randnum,
                                                        String version, final ServiceResponseListener<ValidateResponseDTO> callback);
    public final native String a();
    /**
     * Declared to throw VIDAException, so callers that pass a parsed JSON response root must
     * handle that checked failure.
     */
    public final native String a(JSONObject resRoot) throws VIDAException;

    private native void lambda$made$0(ServiceResponseListener callback, VolleyError error);
    private native void lambda$made$1(ServiceResponseListener callback, String url, String rsp);

    /**
     * Volley's error path forwards the callback and the error to a native handler on validator.
     */
    private static Response.ErrorListener makeErrorListener(PartnerValidator validator, ServiceResponseListener callback) {
        return error -> validator.lambda$made$0(callback, error);
    }

    /**
     * Success counterpart of makeErrorListener: the listener also captures url, so the native
     * handler receives the request url along with Volley's response string.
     */
    private static Response.Listener<String> makeSuccessListener(PartnerValidator validator, ServiceResponseListener callback, String url) {
        return rsp -> validator.lambda$made$1(callback, url, rsp);
    }
}
