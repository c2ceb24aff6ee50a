/*
 * Gson-mapped status and reason strings; the constructor passes both to $cdk_auth$B9929c2f5, then
 * hands its result, with this, to $cdk_auth$E9929c2f5.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class ValidateTokenResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1507647949);
    }

    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;

    public ValidateTokenResponse(final String status, final String reason) {
        final Object[] result = $cdk_auth$B9929c2f5(status, reason);
        $cdk_auth$E9929c2f5(this, result);
    }

    /**
     * Native, so the cdk_auth library produces the value returned rather than a Java field read.
     */
    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$B9929c2f5(final String status, final String reason);

    private static native void $cdk_auth$E9929c2f5(final Object target, final Object values);


}
