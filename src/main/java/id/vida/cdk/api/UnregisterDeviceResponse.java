/*
 * Gson-mapped holder for a single status string, the only field here, built and read only through
 * native methods.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class UnregisterDeviceResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1693503767);
    }

    @SerializedName("status")
    private String status;

    public UnregisterDeviceResponse(final String status) {
        // The array returned here is the sole data, besides this, passed to the second native
        // call.
        final Object[] result = $cdk_auth$B0451a3ce(status);
        $cdk_auth$E0451a3ce(this, result);
    }

    public final native String getStatus();

    private static native Object[] $cdk_auth$B0451a3ce(final String status);

    private static native void $cdk_auth$E0451a3ce(final Object target, final Object values);

}
