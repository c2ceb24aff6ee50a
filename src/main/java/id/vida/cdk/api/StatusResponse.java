/*
 * Gson-mapped status and reason strings, built and read only through native methods of the
 * cdk_auth library.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1323727721);
    }

    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    public StatusResponse(final String status, final String reason) {
        // The Object[] built on the line above is passed on, together with this, as the Object
        // parameter of the second native call.
        final Object[] result = $cdk_auth$B6df16d26(status, reason);
        $cdk_auth$E6df16d26(this, result);
    }

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$B6df16d26(final String status, final String reason);

    private static native void $cdk_auth$E6df16d26(final Object target, final Object values);

}
