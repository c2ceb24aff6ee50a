package com.alipay.mobile.security.bio.workspace;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's bio framework screen result (absent from this source): what
 * a screen hands to {@link BioFragmentContainer#sendResponse}.
 */
public class BioFragmentResponse {
    public boolean isSucess;
    public int suggest;
    public String resultMessage;
    public Map<String, String> ext = new HashMap<>();
    public int errorCode;
    public String token;
    public String subCode;
    public String subMsg;
}
