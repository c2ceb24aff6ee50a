package com.alipay.zoloz.zface.group;

import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.BaseFaceActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Replacement for the eKYC vendor SDK's group face presenter (absent from this source): the face presenter of the
 * group face screen. The screen's controllers hand it the liveness events that they have handled (handleEvent: -10
 * challenge start, -11 action done, -15, -16), and uploadLatch counts the actions whose end is still to be handled.
 * The captured face's upload waits for those, off the main thread and at most 2 s (AwaitLatchTask), then records
 * the handled events with the upload (uploadCallback) and uploads on the main thread unless the screen is gone
 * (requestUploadNecessary).
 */
public class GroupPresenter extends ZFacePresenter {
    public static String TAG = "GroupPresenter";

    public CountDownLatch uploadLatch;
    private final List<String> events = new CopyOnWriteArrayList<>();

    public GroupPresenter(BaseFaceActivity activity, BioAppDescription appDescription) {
        super(activity, appDescription);
        uploadLatch = new CountDownLatch(getLivenessActions().size());
    }

    public void handleEvent(int type, Map<String, Object> map) {
        events.add(type + ":" + map.get("result"));
        if (type == -11) {
            uploadLatch.countDown();
        }
    }

    @Override
    public void retryUpload() {
        Runnable upload = super::retryUpload;
        Map<String, String> extras = Collections.singletonMap("groupEvents", TextUtils.join(",", events));
        new Thread(new AwaitLatchTask(this, extras, Collections.singletonList(upload)), TAG).start();
    }

    public void uploadCallback(Map extras) {
        recordEvent("groupUpload", extras);
    }

    public void requestUploadNecessary(List callbacks) {
        mainHandler.post(() -> {
            if (!released) {
                for (Object callback : callbacks) {
                    ((Runnable) callback).run();
                }
            }
        });
    }
}
