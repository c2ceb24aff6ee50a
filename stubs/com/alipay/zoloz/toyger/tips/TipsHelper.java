package com.alipay.zoloz.toyger.tips;

import android.content.Context;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.beans.FrameStateData;

/**
 * Replacement for the eKYC vendor SDK's face capture tips (absent from this source): the prompt for a frame's
 * state (FrameStateData.uiDesState), from the app's string resources.
 */
public class TipsHelper {
    private final Context context;

    public TipsHelper(Context context) {
        this.context = context;
    }

    public String getTips(int uiDesState) {
        switch (uiDesState) {
            case FrameStateData.UI_NO_FACE:
                return context.getString(R.string.zface_tip_no_face);
            case FrameStateData.UI_TOO_DARK:
                return context.getString(R.string.zface_tip_too_dark);
            case FrameStateData.UI_TOO_BRIGHT:
                return context.getString(R.string.zface_tip_too_bright);
            default:
                return context.getString(R.string.zface_tip_hold_still);
        }
    }
}
