/*
 * Builds the final successful BioResponse once the guide reports completion after an upload. It
 * sends the response through the face presenter, then finishes the activity.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.zoloz.zface.ui.guide.GuideStateListener;

import java.util.HashMap;
import java.util.Map;

class UploadResponseCallback implements GuideStateListener {

    final UploadResultTask parent;

    UploadResponseCallback(UploadResultTask parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        BioResponse bioResponse = new BioResponse();
        bioResponse.setSuccess(true);
        // The token comes from the presenter's app description. subCode and subMsg are copied from
        // the upload result, and subMsg also serves as the result message.
        bioResponse.setToken(parent.activity.mZFacePresenter.getAppDescription().getBistoken());
        BioUploadResult bioUploadResult = parent.uploadData.getBioUploadResult();
        bioResponse.subCode = bioUploadResult.subCode;
        bioResponse.subMsg = bioUploadResult.subMsg;
        bioResponse.setResultMessage(bioUploadResult.subMsg);
        bioResponse.setResult(500);
        bioResponse.setTag(parent.activity.mAppTag);
        Map<String, String> hashMap = new HashMap<>();
        // The raw upload data goes into ext under the key upload_response.
        hashMap.put("upload_response", parent.uploadData.getOriginalData());
        bioResponse.setExt(hashMap);
        parent.activity.mZFacePresenter.sendResponse(bioResponse);
        // finish() runs only after the response has been sent.
        parent.activity.finish();
    }
}
