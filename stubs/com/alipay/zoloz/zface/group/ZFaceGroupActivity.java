package com.alipay.zoloz.zface.group;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.AlgorithmScheduleProgressBar;

/**
 * Compile-only declaration of the eKYC vendor SDK's group face capture screen, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class ZFaceGroupActivity extends Activity {
    public boolean mIsShowFrame;
    public AlgorithmScheduleProgressBar mAlgorithmScheduleProgressBar;
    public TextView mZfaceTopTips;
    public Handler safeHandler;

    public abstract ZFacePresenter getZFacePresenter();

    public abstract void setZfaceTopTips(FrameStateData data);
}
