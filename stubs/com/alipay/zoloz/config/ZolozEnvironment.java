package com.alipay.zoloz.config;

import android.content.Context;

/**
 * Replacement for the eKYC vendor SDK's environment (absent from this source): the app context and
 * the eKYC server's URL that the SDK entry sets, and the blob config, the eKYC server's RSA public
 * key (X.509, base64) that wraps each upload's key. The stand-in eKYC server holds its private key.
 */
public final class ZolozEnvironment {
    private static final String BLOB_CONFIG = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApPCj3Sv908HK7ugbK+rmEnj+sTU2uBtVeyFSMGqCi1TN35K+E0GeyVK2kteEgo38Q5k5iE0S39zTymjnaI+tOxmFDkbAByCzzYZWs/tLj9/uoEvx8HWJZZBO2yssls2XDybb1cVrLW0PpJunmUxrAijnX5vFiwlbrEJkyvwXJofnYdFLSSVpGjdKFv3FDKVdkqegBQ7cxCFxzbRrFvUt8HFRLzUZzAfyA1X7FtUJTxGtNaPJlJXsnEC7GFFFNdWokfi7+Q/CapNCrDgno7HZK3jnv//myJUTKtFo7uPtgDSro6qMF/DtxIJZFmnJ2sHXmb+A5xQgl8phRafrPXV6nQIDAQAB";
    private static final ZolozEnvironment INSTANCE = new ZolozEnvironment();

    private Context context;
    private String serverUrl;

    public static ZolozEnvironment getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getBlobConfig() {
        return BLOB_CONFIG;
    }
}
