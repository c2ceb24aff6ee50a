/*
 * Runs a face-capture screen whose stage timer and prompts come from a GuidePresenter, built in
 * onInitView from the remote collection settings. Lifecycle and flow callbacks drive that
 * controller: resume and retry restart it, pause and showFrame pause its timer, and frame
 * completion and upload retry start processing. Stage changes come back through an
 * ActivityGuardCallback wrapping ScenePromptCallback, which updates the scene text and the back
 * button. On upload success, UploadResultTask registers a listener on the controller that sends
 * the response and finishes the activity. Many camera and frame hooks are empty here.
 */
package com.alipay.zoloz.zface.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.zoloz.hardware.camera.render.CameraConfig;
import com.alipay.zoloz.hardware.camera.widget.gl.CameraGLSurfaceView;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.toyger.resource.FaceDrawables;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.ui.alert.AlertUtils;
import com.alipay.zoloz.zface.ui.guide.ActivityGuardCallback;
import com.alipay.zoloz.zface.ui.guide.GuideDialog;
import com.alipay.zoloz.zface.ui.guide.GuidePresenter;

import java.util.Map;

public class GarfieldActivity extends BaseFaceActivity implements AlertUtils.AlertListener {
    private final String tag = "Garfield";
    private CameraGLSurfaceView surfaceView;
    private View allView;
    /**
     * These fields are package-private so ScenePromptCallback can change them. backButtonShown
     * stays true after onSecondStage, so onScanStart shows the button again after a restart.
     */
    View backButton;
    TextView sceneText;
    String sceneTips;
    boolean backButtonShown = false;
    /**
     * Set in createAlertUtils. onInitView needs it set first, because it hands sceneController to
     * this dialog.
     */
    GuideDialog alertUtils;
    /**
     * Created in onInitView. onHasPermissionResume, onPause and the flow callbacks use it without
     * a null check, so they rely on onInitView having run.
     */
    GuidePresenter sceneController;
    private View rootView;
    private ActivityGuardCallback guideCallback;

    public GarfieldActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android applies a theme only to views created after setTheme, so it is called before
        // super.onCreate, which may build the layout.
        this.setTheme(R.style.FaceTranslucentNoAnimationTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onHasPermissionResume() {
        super.onHasPermissionResume();
        this.sceneController.restart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While an upload is in progress the guide timer keeps running.
        if (!this.mIsUploading) {
            this.sceneController.pauseTimer();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_garfield;
    }

    @Override
    protected AlertUtils createAlertUtils(int hasNotificationPermission) {
        this.alertUtils = new GuideDialog(this, this, hasNotificationPermission);
        return this.alertUtils;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        this.allView = this.findViewById(R.id.garfield_layout_all_view);
        this.surfaceView = (CameraGLSurfaceView) this.findViewById(R.id.zface_surface_view);
        this.surfaceView.setCornerSize(this.getResources().getDimensionPixelSize(R.dimen.zface_garfield_dialog_corner));
        this.rootView = this.findViewById(R.id.garfield_root_view);
        this.sceneText = (TextView) this.findViewById(R.id.garfield_scene_text);
        // Remote scene text that ScenePromptCallback.onScanStart shows in place of the default
        // text whenever it is non-empty.
        this.sceneTips = this.mZFacePresenter.getRemoteConfig().getFaceTips().sceneText;
        this.backButton = this.findViewById(R.id.garfield_back_btn);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.findViewById(R.id.garfield_mask_view).setBackground(FaceDrawables.maskBackground());
        this.backButton.setBackground(FaceDrawables.backButtonBackground());
        // The defaults of 20, 5 and 10 seconds are kept when there is no presenter, remote config
        // or collection settings.
        int totalTime = 20;
        int liftPhoneStartTime = 5;
        int quitButtonStartTime = 10;
        if (this.mZFacePresenter != null) {
            FaceRemoteConfig remoteConfig = this.mZFacePresenter.getRemoteConfig();
            if (remoteConfig != null && remoteConfig.getColl() != null) {
                // The total time is used as given. The two start times are divided by 1000 with
                // truncation, e.g. 5500 becomes 5.
                totalTime = remoteConfig.getColl().getTime();
                liftPhoneStartTime = remoteConfig.getColl().getLift_phone_start_time() / 1000;
                quitButtonStartTime = remoteConfig.getColl().getQuit_button_start_time() / 1000;
            }
        }

        // Arguments go in the order lift-phone start, quit-button start, total time.
        this.sceneController = new GuidePresenter(this, this.allView, liftPhoneStartTime, quitButtonStartTime, totalTime);
        // The guard wraps ScenePromptCallback and is detached again in onDestroy.
        this.guideCallback = new ActivityGuardCallback(this, new ScenePromptCallback(this));
        this.sceneController.setCallback(this.guideCallback);
        this.alertUtils.setPresenter(this.sceneController);
    }

    @Override
    public void onFrameComplete(boolean quality) {
        super.onFrameComplete(quality);
        // Frame completion moves the scene controller to its processing step; retryUpload repeats
        // this after an upload retry.
        this.sceneController.startProcessing();
    }

    @Override
    public void onUploadSuccess(UploadData uploadData) {
        // UploadResultTask runs on the UI thread and only registers a listener. The response
        // itself is sent when the controller calls onComplete.
        this.runOnUiThread(new UploadResultTask(this, uploadData));
    }

    @Override
    public void retry(int retryType) {
        // The views are shown again even when there is no face presenter to retry.
        this.visibleView(View.VISIBLE);
        if (this.mZFacePresenter != null) {
            // The controller restarts before the presenter retries, so the guide timer begins
            // again with the new attempt.
            this.sceneController.restart();
            this.mZFacePresenter.retry(retryType);
        }

    }

    @Override
    public void showFrame() {
        this.sceneController.pauseTimer();
        // The timer is paused before the views are hidden.
        this.visibleView(View.INVISIBLE);
    }

    @Override
    public void retryUpload() {
        super.retryUpload();
        this.visibleView(View.VISIBLE);
        this.sceneController.startProcessing();
    }

    void visibleView(int visibility) {
        CameraConfig.epsilon = 0.0001F;
        if (this.allView != null) {
            this.allView.setVisibility(visibility);
        }

    }

    @Override
    public void onDestroy() {
        // The guard is detached and the controller's callback is cleared before release, and all
        // of this happens before super.onDestroy. Each step is null-checked so a destroy before
        // onInitView does not fail.
        if (this.guideCallback != null) {
            this.guideCallback.detach();
        }

        if (this.sceneController != null) {
            this.sceneController.setCallback(null);
            this.sceneController.release();
        }

        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public String getCurrentActionName() {
        // No action name is reported on this screen.
        return null;
    }

    /**
     * This hook and the ones below it do nothing on this screen.
     */
    @Override
    public void releaseCameraView() {
    }

    @Override
    public void onSurfaceviewInit(double left, double top) {
    }

    @Override
    public void onPreviewFrame(PreviewData previewData) {
    }

    @Override
    public void onFrameQualify(Bitmap cameraPreviewData, ToygerFaceAttr gPosition) {
    }

    @Override
    public void switchToCamera1(boolean switchToCamera1) {
    }

    @Override
    public void onFrameStateUpdate(FrameStateData data) {
    }

    @Override
    public void onEvent(int type, Map<String, Object> extValues) {
    }

    @Override
    public void handleFinish(boolean success) {
    }


}
