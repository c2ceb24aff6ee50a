package com.alipay.zoloz.toyger.resource;

import android.graphics.drawable.Drawable;

import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.toyger.R;

/**
 * Replacement for the eKYC vendor SDK's face capture drawables (absent from this source): placeholder art from the
 * app's resources, a translucent dark mask over the preview and a grey back button, darker when pressed.
 */
public final class FaceDrawables {
    public static Drawable maskBackground() {
        return ZolozEnvironment.getInstance().getContext().getDrawable(R.drawable.zface_mask);
    }

    public static Drawable backButtonBackground() {
        return ZolozEnvironment.getInstance().getContext().getDrawable(R.drawable.zface_back_button);
    }
}
