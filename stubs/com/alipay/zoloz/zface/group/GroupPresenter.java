package com.alipay.zoloz.zface.group;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.BaseFaceActivity;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Compile-only declaration of the eKYC vendor SDK's group face capture presenter, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class GroupPresenter extends ZFacePresenter {
    public static String TAG;

    public CountDownLatch uploadLatch;

    public GroupPresenter(BaseFaceActivity activity, BioAppDescription appDescription) {
        super(activity, appDescription);
    }

    public abstract void handleEvent(int type, Map<String, Object> map);

    public abstract void uploadCallback(Map extras);

    public abstract void requestUploadNecessary(List callbacks);
}
