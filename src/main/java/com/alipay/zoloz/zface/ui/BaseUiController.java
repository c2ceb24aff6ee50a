/*
 * Base for UI controllers: bind stores the activity and its presenter and then calls
 * onActivityReady, and subclasses react to frame states, events and background colours.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;

import java.util.Map;

public abstract class BaseUiController {

    protected ZFaceGroupActivity activity;
    protected ZFacePresenter presenter;

    public void bind(ZFaceGroupActivity activity) {
        this.activity = activity;
        this.presenter = activity.getZFacePresenter();
        // Called last, so subclasses can already use both fields when they look up their views.
        onActivityReady(activity);
    }

    abstract public void onEvent(int type, Map<String, Object> map);

    abstract public void onFrameState(FrameStateData frameStateData);

    abstract public void onActivityReady(ZFaceGroupActivity activity);

    public void onBackgroundColor(String val) {

    }
}
