package com.alipay.zoloz.zface.presenter;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;
import java.util.List;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture presenter, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class ZFacePresenter {
    public abstract boolean isPaused();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void retry(int retryType);

    public abstract void recordStage(String stage);

    public abstract void recordEvent(String event, Map<String, String> params);

    public abstract List<LivenessAction> getLivenessActions();

    public abstract FaceRemoteConfig getRemoteConfig();

    public abstract BioAppDescription getAppDescription();

    public abstract void sendResponse(BioResponse response);

    public abstract void onCameraHide();
}
