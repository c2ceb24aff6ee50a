/*
 * Click handler for a system error dialog that carries an optional error message into the sub-code
 * of the response it sends.
 */
package com.drabelio.nfc;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;

/**
 * Dismisses the system error dialog, sends the failure response and finishes the activity.
 */
final class SystemErrorListener implements DialogInterface.OnClickListener {

    final NFCScanActivity activity;
    final String errorMessage;

    SystemErrorListener(NFCScanActivity activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Unlike the network handler, this one records its tracking event, with the value "1",
        // before dismissing the dialog.
        activity.tracker.record("systemException_error", Integer.toString(1));
        dialogInterface.dismiss();
        BioUploadResult bioUploadResult =  new BioUploadResult();
        // A null or empty message leaves the sub-code at the value a new BioUploadResult starts
        // with.
        if (!TextUtils.isEmpty(errorMessage)){
            bioUploadResult.subCode = errorMessage;

        }
        BioFragmentResponse frameworkResponse = new BioFragmentResponse();
        // Only the sub-code and sub-message are copied across, and the response is sent before
        // finish() is called.
        frameworkResponse.subCode = bioUploadResult.subCode;
        frameworkResponse.subMsg = bioUploadResult.subMsg;
        activity.sendResponse(frameworkResponse);
        activity.finish();
    }
}
