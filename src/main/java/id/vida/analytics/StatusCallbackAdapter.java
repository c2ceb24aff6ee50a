/*
 * Receives the outcome of a Retrofit status call, whose StatusResponse type matches the status
 * method of VidaCDKApi. The constructor stores the status callback and Context in final fields
 * before the native prepare and finishing steps. Both outcomes are handled in native code.
 */
package id.vida.analytics;

import android.content.Context;

import cdk_auth.Loader;

import id.vida.cdk.api.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusCallbackAdapter implements Callback<StatusResponse> {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1845981973);
    }


    public final Context context;
    public final VidaCDKBase.StatusCallback callback;

    public StatusCallbackAdapter(VidaCDKBase.StatusCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
        Object[] os = $cdk_auth$Be13fb52d(callback, context);
        $cdk_auth$Ee13fb52d(this, os);
    }

    private static native Object[] $cdk_auth$Be13fb52d(VidaCDKBase.StatusCallback callback, Context context);

    private static native void $cdk_auth$Ee13fb52d(Object target, Object values);

    /**
     * Retrofit calls this for every HTTP response, error codes included, so a non-2xx status
     * arrives here and not in onFailure.
     */
    @Override
    public final native void onResponse(Call<StatusResponse> call, Response<StatusResponse> response);

    /**
     * Retrofit calls this only when no response was obtained, such as a network error or a failed
     * body conversion.
     */
    @Override
    public final native void onFailure(Call<StatusResponse> call, Throwable t);
}
