/*
 * UI controller that looks up the full background view and the circle view when bound. On each
 * frame it refreshes the top tips and paints both views white when no face is found. It applies
 * colour strings to both views and hands four event types to the presenter.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.device.ZFaceUtils;
import com.alipay.zoloz.zface.group.GroupPresenter;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;

import java.util.Map;

public class BackgroundUiController extends BaseUiController {

    private View fullBgView;
    private View circleView;

    @Override
    public void onActivityReady(ZFaceGroupActivity activity) {
        fullBgView = activity.findViewById(R.id.full_bg);
        circleView = activity.findViewById(R.id.zface_circle_framelayout);
    }

    @Override
    public void onFrameState(FrameStateData frameStateData) {
        // Top tips are refreshed for every frame whose uiDesState is anything other than 1.
        if (frameStateData.uiDesState != 1) {
            activity.setZfaceTopTips(frameStateData);
        }

        // the background is white when no face is found
        if (!frameStateData.tgFaceState.hasFace && null != fullBgView && null != circleView) {
            fullBgView.setBackgroundColor(-1);
            circleView.setBackgroundColor(-1);
        }
    }

    @Override
    public void onEvent(int type, Map<String, Object> map) {
        BioLog.d("TAG", "route|onEvent:" + type);
        // Only these four types reach the presenter, which must be a GroupPresenter or the cast
        // throws; every other type is only logged.
        if (type == -16 || type == -15 ||
                type == -11 || type == -10) {
            ((GroupPresenter)presenter).handleEvent(type, map);
        }
    }

    @Override
    public void onBackgroundColor(String val) {
        // Both views stay null until onActivityReady has run, so colour strings that arrive
        // earlier are ignored.
        if (null != fullBgView && null != circleView) {
            // The fallback -1 is white as an Android colour int.
            int color = ZFaceUtils.parseColor(val, -1);
            fullBgView.setBackgroundColor(color);
            circleView.setBackgroundColor(color);
        }
    }
}
