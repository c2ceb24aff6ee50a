/*
 * Ends the session after an upload result. It closes the helper's dialog and builds a BioResponse
 * marked successful, carrying the token, the upload sub code and message, result 500, the app tag
 * and the raw upload response. It sends the response through the presenter and then finishes the
 * activity.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.zoloz.zface.beans.UploadData;

import java.util.HashMap;
import java.util.Map;

import drabelio.ap.com.toolkit.ui.DialogHelper;

class UploadResultRunnable implements Runnable {

    final ZFaceActivity activity;
    final DialogHelper dialogHelper;
    final UploadData uploadData;

    UploadResultRunnable(ZFaceActivity activity, DialogHelper dialogHelper, UploadData uploadData) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
        this.uploadData = uploadData;
    }

    @Override
    public void run() {
        // The dialog helper is optional; when present, its dialog is dismissed and the helper
        // released before the response is built.
        if (dialogHelper != null) {
            dialogHelper.dismissDialog();
            dialogHelper.release();
        }

        BioResponse bioResponse = new BioResponse();
        bioResponse.setSuccess(true);
        bioResponse
                .setToken(activity.mZFacePresenter.getAppDescription().getBistoken());

        // uploadData must carry a non-null upload result, since its fields are read without a
        // check.
        com.alipay.mobile.security.bio.service.BioUploadResult bioUploadResult = uploadData.getBioUploadResult();
        bioResponse.subCode = bioUploadResult.subCode;
        bioResponse.subMsg = bioUploadResult.subMsg;
        bioResponse.setResultMessage(bioUploadResult.subMsg);

        bioResponse.setResult(500);
        bioResponse.setTag(activity.mAppTag);

        Map<String, String> ext = new HashMap<String, String>();
        ext.put("upload_response", uploadData.getOriginalData());
        bioResponse.setExt(ext);
        activity.mZFacePresenter.sendResponse(bioResponse);

        activity.finish();
    }
}
