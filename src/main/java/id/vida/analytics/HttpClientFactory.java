/*
 * Builds OkHttp clients through native code in cdk_auth, with the library loaded, Loader.l called
 * and the native class initializer run in that order when the class initializes. The static string
 * arrays are shared by all callers and are not assigned in the Java code.
 */
package id.vida.analytics;

import cdk_auth.Loader;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class HttpClientFactory {
    public static String[] endpoints;
    public static String[] hostNames;
    public static String[] pinHashes;
    public static String[] fingerprints;
    public static String[] domains;
    public static HttpClientFactory instance;

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1848509682);
        $cdk_auth$COI();
    }

    /**
     * The lambda captures path, so every request passing this interceptor goes to the native a
     * with that same path, and whatever Response it returns is what OkHttp receives.
     */
    private static Interceptor createInterceptor(String path) {
        return chain -> a(path, chain);
    }

    public static final native Response a(String path, Interceptor.Chain chain);

    public final native OkHttpClient a(String path, String[] args, String staticKey);

    private static native void $cdk_auth$COI();
}
