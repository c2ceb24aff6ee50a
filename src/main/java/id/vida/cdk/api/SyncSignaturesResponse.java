/*
 * Gson-mapped status and reason strings; construction passes both through two native calls in
 * order, and the two getters are native.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class SyncSignaturesResponse {

    static {
        // A missing cdk_auth library throws UnsatisfiedLinkError here, leaving the class unusable.
        System.loadLibrary("cdk_auth");
        Loader.l(1372252000);
    }

    /**
     * Assigned only by native code or Gson reflection; no Java line writes it.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    public SyncSignaturesResponse(final String status, final String reason) {
        final Object[] result = $cdk_auth$Ba08da5ea(status, reason);
        $cdk_auth$Ea08da5ea(this, result);
    }

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$Ba08da5ea(final String status, final String reason);

    private static native void $cdk_auth$Ea08da5ea(final Object target, final Object values);

}
