/*
 * Animation listener that calls clearAnimation on its view once the animation ends; the start and
 * repeat callbacks do nothing.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;
import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {

    final ConfirmDialog dialog;
    final View view;

    ClearAnimationListener(ConfirmDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

}
