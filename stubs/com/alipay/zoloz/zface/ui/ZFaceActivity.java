package com.alipay.zoloz.zface.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.drabelio.zface.ui.CameraHideTask;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.faceauth.model.DetectTimerTask;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.toyger.resource.FaceTexts;
import com.alipay.zoloz.toyger.tips.TipsHelper;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.UploadData;

import java.util.Collections;
import java.util.Map;

import drabelio.ap.com.toolkit.ui.DialogHelper;

/**
 * Replacement for the eKYC vendor SDK's ZFace screen (absent from this source): the face step's screen with a
 * progress ring round the face, a tip and a back button, on BaseFaceActivity and its presenter. A countdown of the
 * config's coll.time seconds (DetectTimerTask with CountdownListener) sets the tip for the latest frame state each
 * second and records it, and ends the step with the timeout's sub code when it runs out. Each frame state moves the
 * ring (FrameStateRunnable), and the first face is recorded. Once the face is captured, the screen shows it in the
 * camera's place (ShowFrameRunnable; CameraHideTask hides and releases the camera) under a progress dialog while it
 * is uploaded, and the server's answer ends the step (UploadResultRunnable). A turn to Camera1 is recorded
 * (SurfaceSwitchTask), and a changed tip is announced to accessibility services.
 */
public class ZFaceActivity extends BaseFaceActivity {
    DetectTimerTask mDetectTimerTask;
    FrameStateData mFrameStateData;
    TipsHelper mTipsHelper;
    AlgorithmScheduleProgressBar mAlgorithmScheduleProgressBar;
    TextView mZfaceTopTips;
    View mShowFrameView;
    Bitmap mShowFrameData;
    boolean mFaceDetected;
    boolean mIsShowFrame;
    private DialogHelper mDialogHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_zface;
    }

    @Override
    public void onInitView() {
        mAlgorithmScheduleProgressBar = findViewById(R.id.zface_progress);
        mZfaceTopTips = findViewById(R.id.zface_top_tips);
        mShowFrameView = findViewById(R.id.zface_show_frame);
        findViewById(R.id.zface_back_btn).setOnClickListener(new ZFaceBackClickListener(this));
        mTipsHelper = new TipsHelper(this);
        mDialogHelper = new DialogHelper(this);
        int seconds = mZFacePresenter.getRemoteConfig().getColl().getTime();
        mDetectTimerTask = new DetectTimerTask(seconds, new CountdownListener(this, seconds));
    }

    @Override
    protected void onHasPermissionResume() {
        super.onHasPermissionResume();
        if (!mIsUploading) {
            mDetectTimerTask.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDetectTimerTask.stop();
    }

    @Override
    protected void onDestroy() {
        mDetectTimerTask.stop();
        mDialogHelper.release();
        super.onDestroy();
    }

    void record(String stage) {
        mZFacePresenter.recordStage(stage);
    }

    void record(String event, Map params) {
        mZFacePresenter.recordEvent(event, params);
    }

    void setZfaceTopTips(FrameStateData data) {
        String tips = mTipsHelper.getTips(data.uiDesState);
        if (!tips.contentEquals(mZfaceTopTips.getText())) {
            mZfaceTopTips.setText(tips);
            mZfaceTopTips.postDelayed(new AccessibilityEventRunnable(this, mZfaceTopTips, AccessibilityEvent.TYPE_VIEW_FOCUSED), 500);
        }
    }

    @Override
    public void onFrameStateUpdate(FrameStateData data) {
        runOnUiThread(new FrameStateRunnable(this, data));
    }

    @Override
    public void onFrameQualify(Bitmap cameraPreviewData, ToygerFaceAttr position) {
        mShowFrameData = cameraPreviewData;
    }

    @Override
    public void onFrameComplete(boolean quality) {
        super.onFrameComplete(quality);
        mDetectTimerTask.stop();
        showFrame();
    }

    @Override
    public void showFrame() {
        runOnUiThread(new ShowFrameRunnable(this));
    }

    /** The captured face takes the camera's place: the camera is hidden and released. */
    void prepareShowFrame() {
        runOnUiThread(new CameraHideTask(this));
    }

    void afterShowFrame(Bitmap frame) {
        ((ImageView) mShowFrameView).setImageBitmap(frame);
        mDialogHelper.showProgressDialog(FaceTexts.processingTip().toString(), false, null, true);
    }

    @Override
    public void onUploadSuccess(UploadData uploadData) {
        runOnUiThread(new UploadResultRunnable(this, mDialogHelper, uploadData));
    }

    @Override
    public void onUploadFail(BioUploadResult result) {
        mDialogHelper.dismissDialog();
        super.onUploadFail(result);
    }

    @Override
    public void switchToCamera1(boolean switchToCamera1) {
        runOnUiThread(new SurfaceSwitchTask(this, switchToCamera1));
    }

    void switchSurfaceView(boolean camera1) {
        record("surfaceSwitch", Collections.singletonMap("camera1", String.valueOf(camera1)));
    }

    @Override
    public void retry(int retryType) {
        mZFacePresenter.retry(retryType);
        mDetectTimerTask.start();
    }
}
