/*
 * Gson-mapped holder for one embed token string whose construction and getter run in the native
 * cdk_auth library.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class ValidateTokenRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(438373836);
    }

    /**
     * Unlike the snake_case keys elsewhere in this package, this JSON key is camelCase:
     * embedToken.
     */
    @SerializedName("embedToken")
    private String embedToken;

    public ValidateTokenRequest(final String embedToken) {
        final Object[] result = $cdk_auth$Ba737fa47(embedToken);
        $cdk_auth$Ea737fa47(this, result);
    }

    public final native String getEmbedToken();

    private static native Object[] $cdk_auth$Ba737fa47(final String embedToken);

    private static native void $cdk_auth$Ea737fa47(final Object target, final Object values);

}
