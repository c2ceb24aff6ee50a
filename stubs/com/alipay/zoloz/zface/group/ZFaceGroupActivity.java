package com.alipay.zoloz.zface.group;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.resource.FaceTexts;
import com.alipay.zoloz.toyger.tips.TipsHelper;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.AlgorithmScheduleProgressBar;
import com.alipay.zoloz.zface.ui.BackgroundUiController;
import com.alipay.zoloz.zface.ui.BaseFaceActivity;
import com.alipay.zoloz.zface.ui.BaseUiController;
import com.alipay.zoloz.zface.ui.MotionArrowController;
import com.alipay.zoloz.zface.ui.SurfaceScaleController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's group face screen (absent from this source): the face step's screen with
 * the head-motion guide, on BaseFaceActivity with a GroupPresenter. Its UI controllers (background, motion arrow
 * and balls, preview scale) are bound once its views are there, take the config's background colour, and are fed
 * each frame state and event. Once the face is captured the guide stops and the tip says that it is being checked;
 * the server's answer ends the step. The tasks on safeHandler go with the screen.
 */
public class ZFaceGroupActivity extends BaseFaceActivity {
    public boolean mIsShowFrame;
    public AlgorithmScheduleProgressBar mAlgorithmScheduleProgressBar;
    public TextView mZfaceTopTips;
    public final Handler safeHandler = new Handler(Looper.getMainLooper());
    private final List<BaseUiController> controllers =
            Arrays.asList(new BackgroundUiController(), new MotionArrowController(), new SurfaceScaleController());
    private TipsHelper tipsHelper;

    @Override
    protected ZFacePresenter createPresenter(BioAppDescription appDescription) {
        return new GroupPresenter(this, appDescription);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_zface_group;
    }

    @Override
    public void onInitView() {
        mAlgorithmScheduleProgressBar = findViewById(R.id.zface_progress);
        mZfaceTopTips = findViewById(R.id.zface_top_tips);
        tipsHelper = new TipsHelper(this);
        for (BaseUiController controller : controllers) {
            controller.bind(this);
            controller.onBackgroundColor(mZFacePresenter.getRemoteConfig().bgColor);
        }
    }

    @Override
    protected void onDestroy() {
        safeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setZfaceTopTips(FrameStateData data) {
        mZfaceTopTips.setText(tipsHelper.getTips(data.uiDesState));
    }

    @Override
    public void onFrameStateUpdate(FrameStateData data) {
        for (BaseUiController controller : controllers) {
            controller.onFrameState(data);
        }
    }

    @Override
    public void onEvent(int type, Map<String, Object> extValues) {
        for (BaseUiController controller : controllers) {
            controller.onEvent(type, extValues);
        }
    }

    @Override
    public void onFrameComplete(boolean quality) {
        super.onFrameComplete(quality);
        showFrame();
    }

    @Override
    public void showFrame() {
        mIsShowFrame = true;
        mAlgorithmScheduleProgressBar.showProgress(1);
        mZfaceTopTips.setText(FaceTexts.processingTip());
    }

    @Override
    public void onUploadSuccess(UploadData uploadData) {
        BioResponse response = new BioResponse();
        response.setSuccess(true);
        response.setResult(BioResponse.RESULT_SUCCESS);
        response.setToken(mZFacePresenter.getAppDescription().getBistoken());
        response.subCode = uploadData.getBioUploadResult().subCode;
        response.subMsg = uploadData.getBioUploadResult().subMsg;
        response.setExt(Collections.singletonMap("upload_response", uploadData.getOriginalData()));
        mZFacePresenter.sendResponse(response);
        finish();
    }

    @Override
    public void retry(int retryType) {
        mZFacePresenter.retry(retryType);
    }
}
