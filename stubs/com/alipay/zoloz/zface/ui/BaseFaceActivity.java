package com.alipay.zoloz.zface.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.alert.AlertUtils;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture screen base, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class BaseFaceActivity extends Activity {
    protected boolean mIsUploading;
    protected ZFacePresenter mZFacePresenter;
    protected String mAppTag;

    protected void onHasPermissionResume() {
    }

    public void onInitView() {
    }

    public void onFrameComplete(boolean quality) {
    }

    public void retryUpload() {
    }

    public abstract int getLayoutResId();

    protected abstract AlertUtils createAlertUtils(int hasNotificationPermission);

    public abstract void onUploadSuccess(UploadData uploadData);

    public abstract void retry(int retryType);

    public abstract void showFrame();

    public abstract String getCurrentActionName();

    public abstract void releaseCameraView();

    public abstract void onSurfaceviewInit(double left, double top);

    public abstract void onPreviewFrame(PreviewData previewData);

    public abstract void onFrameQualify(Bitmap cameraPreviewData, ToygerFaceAttr position);

    public abstract void switchToCamera1(boolean switchToCamera1);

    public abstract void onFrameStateUpdate(FrameStateData data);

    public abstract void onEvent(int type, Map<String, Object> extValues);

    public abstract void handleFinish(boolean success);
}
