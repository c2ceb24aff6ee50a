package com.alipay.mobile.security.bio.workspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.utils.BioLog;

/**
 * Replacement for the eKYC vendor SDK's bio framework screen base (absent from this source): it
 * finds its step's app description by the app tag in its intent, and sends each response to the
 * session as a {@link BioResponse} in a local broadcast on {@link #ACTION_CALLBACK}.
 */
public abstract class BioFragmentContainer extends FragmentActivity {
    public static final String ACTION_CALLBACK = "com.drabelio.mobile.security.bio.action.callback";
    public static final String EXTRA_RESPONSE = "com.drabelio.mobile.security.bio.action.intent.rev";
    public static final String EXTRA_APP = "com.drabelio.mobile.security.bio.action.intent.app";

    public BioAppDescription mBioAppDescription;
    public LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        BioAppManager appManager = manager == null ? null : manager.getBioService(BioAppManager.class);
        if (appManager != null && getIntent() != null) {
            mBioAppDescription = appManager.getBioAppDescription(getIntent().getStringExtra(EXTRA_APP));
        }
    }

    public BioAppDescription getAppDescription() {
        return mBioAppDescription;
    }

    public void sendResponse(BioFragmentResponse response) {
        BioResponse bioResponse = new BioResponse();
        bioResponse.setSuccess(response.isSucess);
        bioResponse.setResult(response.isSucess ? BioResponse.RESULT_SUCCESS : response.errorCode);
        bioResponse.setResultMessage(response.resultMessage);
        bioResponse.setToken(response.token);
        bioResponse.setExt(response.ext);
        bioResponse.subCode = response.subCode;
        bioResponse.subMsg = response.subMsg;
        send(bioResponse);
    }

    public void sendResponseWithSubcode(int code, String subCode, String message) {
        BioResponse bioResponse = new BioResponse();
        bioResponse.setResult(code);
        bioResponse.setResultMessage(message);
        bioResponse.subCode = subCode;
        bioResponse.subMsg = message;
        send(bioResponse);
    }

    public void finishActivity(boolean animated) {
        finish();
    }

    private void send(BioResponse bioResponse) {
        if (mBioAppDescription != null) {
            bioResponse.setTag(mBioAppDescription.getTag());
        }
        sendToSession(this, bioResponse);
    }

    /** Sends a step's answer to the session, as the local broadcast that it listens for; any step screen uses it. */
    public static void sendToSession(Context context, BioResponse bioResponse) {
        BioLog.i("BioFragmentContainer", "response " + bioResponse.getResult() + " " + bioResponse.subCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CALLBACK)
                .putExtra(EXTRA_RESPONSE, JSON.toJSONString(bioResponse)));
    }
}
