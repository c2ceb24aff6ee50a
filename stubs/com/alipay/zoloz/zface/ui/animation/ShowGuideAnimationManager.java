package com.alipay.zoloz.zface.ui.animation;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import com.alipay.zoloz.zface.ui.ZFaceView;
import com.alipay.zoloz.zface.ui.guide.GuideState;

/**
 * Compile-only declaration of the eKYC vendor SDK's guide animation view, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ShowGuideAnimationManager implements ZFaceView {
    @Override
    public void update(GuideState state) {
    }

    @Override
    public void initialization(RelativeLayout bottomHolder, Context context) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setOnAnimationChangeListener(AnimationChangeListener listener) {
    }

    @Override
    public View getTimeoutView() {
        return null;
    }
}
