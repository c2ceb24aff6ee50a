/*
 * Gson-mapped holder for one presence string under the JSON key presence; construction and the
 * getter both run in the native cdk_auth library.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class RegisterDeviceRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1318319531);
    }

    @SerializedName("presence")
    private String presence;

    public RegisterDeviceRequest(final String presence) {
        // The returned array is the only input, besides this, to the second native call.
        final Object[] result = $cdk_auth$B8806ddaf(presence);
        $cdk_auth$E8806ddaf(this, result);
    }

    public final native String getPresence();

    private static native Object[] $cdk_auth$B8806ddaf(final String presence);

    private static native void $cdk_auth$E8806ddaf(final Object target, final Object values);

}
