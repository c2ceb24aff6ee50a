/*
 * Zooms the surface view from the face state's iodUi value: 0 gives 1.05, 1 gives 1.1, and -1 or 2
 * restore 1.0. Any other value leaves the scale as it is. The view starts at 1.05 when bound, and
 * the scale field skips setScale calls when the value has not changed.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;

import java.util.Map;

public class SurfaceScaleController extends BaseUiController {

    private View surfaceView;
    /**
     * Holds the last scale applied by onActivityReady or onFrameState, so the view is only
     * rescaled when the value changes.
     */
    public float scale = 1.0F;

    @Override
    public void onActivityReady(ZFaceGroupActivity activity) {

        // initial scale of the surface view
        surfaceView = activity.findViewById(R.id.zface_surface_view);
        surfaceView.setScaleX(1.05F);
        surfaceView.setScaleY(1.05F);
        scale = 1.05F;
        // The pivot is the view's centre as sized at bind time, and scaling keeps that point
        // fixed.
        surfaceView.setPivotX(surfaceView.getWidth() / 2.0F);
        surfaceView.setPivotY(surfaceView.getHeight() / 2.0F);
    }

    @Override
    public void onFrameState(FrameStateData frameStateData) {
        switch (frameStateData.tgFaceState.iodUi) {
            case 0:
                // Exact float comparison works because scale only ever holds these same literals;
                // for example, two frames in a row with iodUi 1 rescale only once, from 1.05 to
                // 1.1.
                if (scale != 1.05F) {
                    surfaceView.setScaleX(1.05F);
                    surfaceView.setScaleY(1.05F);
                    scale = 1.05F;
                }
                return;
            case 1:
                if (scale != 1.1F) {
                    surfaceView.setScaleX(1.1F);
                    surfaceView.setScaleY(1.1F);
                    scale = 1.1F;
                }
                return;
            case -1:
            case 2:
                // reset the origin scale
                if (scale != 1.0f) {
                    surfaceView.setScaleX(1.0F);
                    surfaceView.setScaleY(1.0F);
                    scale = 1.0F;
                }
        }
    }

    @Override
    public void onEvent(int type, Map<String, Object> map) {

    }
}
