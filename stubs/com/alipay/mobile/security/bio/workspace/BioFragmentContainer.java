package com.alipay.mobile.security.bio.workspace;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alipay.mobile.security.bio.service.BioAppDescription;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework activity base, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public abstract class BioFragmentContainer extends FragmentActivity {
    public BioAppDescription mBioAppDescription;
    public LocalBroadcastManager mLocalBroadcastManager;

    public BioAppDescription getAppDescription() {
        return null;
    }

    public void sendResponse(BioFragmentResponse response) {
    }

    public void sendResponseWithSubcode(int code, String subCode, String message) {
    }

    public void finishActivity(boolean animated) {
    }
}
