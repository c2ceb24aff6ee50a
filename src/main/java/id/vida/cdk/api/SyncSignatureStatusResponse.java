/*
 * Gson-mapped status and reason strings; the constructor forwards both to $cdk_auth$B0e3ab9e1 and
 * passes the returned array, with this, to $cdk_auth$E0e3ab9e1.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class SyncSignatureStatusResponse {

    static {
        // Has to succeed before any native method below can resolve; class initialization makes it
        // run first.
        System.loadLibrary("cdk_auth");
        Loader.l(-1287679843);
    }

    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    public SyncSignatureStatusResponse(final String status, final String reason) {
        final Object[] result = $cdk_auth$B0e3ab9e1(status, reason);
        $cdk_auth$E0e3ab9e1(this, result);
    }

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$B0e3ab9e1(final String status, final String reason);

    private static native void $cdk_auth$E0e3ab9e1(final Object target, final Object values);

}
