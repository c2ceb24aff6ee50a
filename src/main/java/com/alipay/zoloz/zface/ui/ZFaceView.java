package com.alipay.zoloz.zface.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.zoloz.zface.ui.guide.GuideState;

/**
 * View contract driven by GuideState updates, with start/stop control and a timeout view.
 */
public interface ZFaceView {

    /**
     * Callback that reports animator state changes, either with the new state or without it.
     */
    interface AnimationChangeListener {
        void onChangedTo(GuideState state);

        void onChanged();
    }

    void update(GuideState animatorState);

    void initialization(RelativeLayout bottomHolder, Context context);

    void start();

    void stop();

    void setOnAnimationChangeListener(AnimationChangeListener listener);

    View getTimeoutView();

}
