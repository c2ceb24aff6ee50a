package com.alipay.zoloz.zface.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.alipay.mobile.security.faceauth.model.DetectTimerTask;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.tips.TipsHelper;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.alert.AlertUtils;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture screen, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class ZFaceActivity extends Activity {
    public ZFacePresenter mZFacePresenter;
    public String mAppTag;
    public DetectTimerTask mDetectTimerTask;
    public FrameStateData mFrameStateData;
    public TipsHelper mTipsHelper;
    public AlertUtils mAlertUtil;
    public AlgorithmScheduleProgressBar mAlgorithmScheduleProgressBar;
    public TextView mZfaceTopTips;
    public View mShowFrameView;
    public Object mShowFrameData;
    public CameraSurfaceView mCameraSurfaceView;
    public boolean mFaceDetected;
    public boolean mIsShowFrame;

    public abstract void record(String event);

    public abstract void record(String event, Map params);

    public abstract void setZfaceTopTips(FrameStateData data);

    public abstract void prepareShowFrame();

    public abstract void afterShowFrame(Object showFrameData);

    public abstract void switchSurfaceView(boolean flag);
}
