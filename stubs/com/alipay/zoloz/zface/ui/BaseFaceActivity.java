package com.alipay.zoloz.zface.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.alert.AlertUtils;

import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's face capture screen base (absent from this source). A face step's screen
 * finds its step's app description by the app tag in its intent (BioFragmentContainer.EXTRA_APP), makes its
 * presenter (createPresenter), sets its layout, its alerts (createAlertUtils; plain dialogs by default) and its
 * views (onInitView), and finds its camera view (R.id.zface_surface_view). While it is resumed with the camera
 * permission (onHasPermissionResume) the presenter takes the camera's frames; without the permission it asks for
 * it, and a refusal ends the step. Back ends the step as cancelled. The presenter reports to the methods below;
 * those with a body do nothing unless the screen overrides them.
 */
public abstract class BaseFaceActivity extends Activity implements AlertUtils.AlertListener {
    protected boolean mIsUploading;
    public ZFacePresenter mZFacePresenter;
    protected String mAppTag;
    protected AlertUtils mAlertUtil;
    public CameraSurfaceView mCameraSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppTag = getIntent().getStringExtra(BioFragmentContainer.EXTRA_APP);
        BioAppManager apps = BioServiceManager.getCurrentInstance().getBioService(BioAppManager.class);
        mZFacePresenter = createPresenter(apps.getBioAppDescription(mAppTag));
        setContentView(getLayoutResId());
        mAlertUtil = createAlertUtils(0);
        mCameraSurfaceView = findViewById(R.id.zface_surface_view);
        onInitView();
    }

    protected ZFacePresenter createPresenter(BioAppDescription appDescription) {
        return new ZFacePresenter(this, appDescription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onHasPermissionResume();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    /** A grant resumes the screen again, which starts the capture. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            mZFacePresenter.exit(ZFacePresenter.NO_PERMISSION);
        }
    }

    protected void onHasPermissionResume() {
        mZFacePresenter.start(mCameraSurfaceView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraSurfaceView.release();
    }

    @Override
    protected void onDestroy() {
        mZFacePresenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mZFacePresenter.exit(ZFacePresenter.CANCEL);
    }

    public ZFacePresenter getZFacePresenter() {
        return mZFacePresenter;
    }

    public void onInitView() {
    }

    public void onFrameComplete(boolean quality) {
        mIsUploading = true;
    }

    public void retryUpload() {
        mIsUploading = true;
        mZFacePresenter.retryUpload();
    }

    /** The server did not take the face: a network failure offers to retry, anything else ends the step. */
    public void onUploadFail(BioUploadResult result) {
        mIsUploading = false;
        if (result.productRetCode == 3001 || result.productRetCode == 3002) {
            mAlertUtil.showNetworkError();
        } else {
            mZFacePresenter.exit(result.productRetCode, result.subCode);
        }
    }

    public abstract int getLayoutResId();

    protected AlertUtils createAlertUtils(int hasNotificationPermission) {
        return new AlertUtils(this, this, hasNotificationPermission);
    }

    public abstract void onUploadSuccess(UploadData uploadData);

    public abstract void retry(int retryType);

    public abstract void showFrame();

    public abstract void onFrameStateUpdate(FrameStateData data);

    public String getCurrentActionName() {
        return null;
    }

    public void releaseCameraView() {
    }

    public void onSurfaceviewInit(double left, double top) {
    }

    public void onPreviewFrame(PreviewData previewData) {
    }

    public void onFrameQualify(Bitmap cameraPreviewData, ToygerFaceAttr position) {
    }

    public void switchToCamera1(boolean switchToCamera1) {
    }

    public void onEvent(int type, Map<String, Object> extValues) {
    }

    public void handleFinish(boolean success) {
    }
}
