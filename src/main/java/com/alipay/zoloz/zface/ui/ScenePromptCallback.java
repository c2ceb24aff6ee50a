/*
 * Turns GuidePresenter stage callbacks into changes to a GarfieldActivity's scene text and back
 * button. When the guide stops, it halts the face presenter and the dialog.
 */
package com.alipay.zoloz.zface.ui;

import android.text.TextUtils;
import android.view.View;

import com.alipay.zoloz.toyger.resource.FaceTexts;
import com.alipay.zoloz.zface.ui.guide.GuidePresenter;

class ScenePromptCallback implements GuidePresenter.GuideCallback {

    final GarfieldActivity activity;

    ScenePromptCallback(GarfieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        activity.mZFacePresenter.stop();
        activity.alertUtils.stop();
    }

    @Override
    public void onLiftPhone() {
        if (activity.sceneText != null) {
            activity.sceneText.setText(FaceTexts.liftPhoneTip());
        }
    }

    @Override
    public void onSecondStage() {
        // Remembers that the button was shown, so onScanStart restores it after the guide
        // restarts.
        if (activity.backButton != null) {
            activity.backButton.setVisibility(View.VISIBLE);
            activity.backButtonShown = true;
        }
    }

    @Override
    public void onScanStart() {
        if (activity.sceneText != null) {
            // The remote sceneTips text is used when non-empty; otherwise the default scene text
            // is shown.
            if (!TextUtils.isEmpty(activity.sceneTips)) {
                activity.sceneText.setText(activity.sceneTips);
            } else {
                activity.sceneText.setText(FaceTexts.defaultSceneText());
            }
        }

        if (activity.backButtonShown && activity.backButton != null) {
            activity.backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProcessing() {
        // Processing and success both hide the back button but leave backButtonShown as it is, so
        // a later onScanStart shows the button again.
        activity.backButton.setVisibility(View.INVISIBLE);
        activity.sceneText.setText(FaceTexts.processingTip());
    }

    @Override
    public void onSuccess() {
        activity.backButton.setVisibility(View.INVISIBLE);
        activity.sceneText.setText("");
    }
}
