/*
 * A Volley StringRequest whose native constructor setup supplies its super arguments; getBody and
 * getHeaders are native overrides.
 */
package id.vida.liveness;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import liveness.Loader;
import liveness.Value;

public final class ValidateRequest extends StringRequest {
    /**
     * Final and set once in the private constructor, so it is fixed for the request's lifetime.
     */
    public final String context;

    static {
        System.loadLibrary("liveness");
        Loader.l(1757843400);
    }

    public ValidateRequest(String url, Response.Listener<String> successListener,
                           Response.ErrorListener errorListener,
                           String authContext) {
        // Java allows no statements before this(...), so the native setup runs inside the argument
        // list and its array goes to the private constructor.
        this($liveness$B78a1f65e(url, successListener, errorListener, authContext), authContext);
    }

    // The native setup supplies the method, url and listeners handed to StringRequest.
    private ValidateRequest(Object[] os, String authContext) {
        // Slots 1 to 4 are read by fixed index and cast; a shorter array or a slot of another type
        // throws before construction completes.
        super(((Value) os[4]).i, (String) os[1], (Response.Listener) os[2], (Response.ErrorListener) os[3]);
        // Set after super but before the finishing native call, so that call already sees the
        // field filled.
        context = authContext;
        $liveness$E78a1f65e(this, os);
    }

    private static native Object[] $liveness$B78a1f65e(String url, Response.Listener successListener, Response.ErrorListener errorListener,
            String authContext);

    private static native void $liveness$E78a1f65e(Object instance, Object values);

    @Override
    public final native byte[] getBody();
    @Override
    public final native Map<String, String> getHeaders();
}
