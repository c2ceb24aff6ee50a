package com.alipay.zoloz.toyger.tips;

import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.toyger.R;

/**
 * Replacement for the eKYC vendor SDK's face capture tip texts (absent from this source): the tip shown once the
 * face is captured, from the app's string resources.
 */
public class TipTexts {
    public static CharSequence getCompletedTips() {
        return ZolozEnvironment.getInstance().getContext().getText(R.string.zface_completed_tip);
    }
}
