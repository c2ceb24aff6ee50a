package com.alipay.zoloz.toyger.resource;

import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.toyger.R;

/**
 * Replacement for the eKYC vendor SDK's face capture texts (absent from this source): the prompts of the face
 * screens, from the app's string resources (res/values/zface.xml).
 */
public final class FaceTexts {
    public static CharSequence actionSuccessTip() {
        return text(R.string.zface_action_success_tip);
    }

    public static CharSequence liftPhoneTip() {
        return text(R.string.zface_lift_phone_tip);
    }

    public static CharSequence defaultSceneText() {
        return text(R.string.zface_default_scene_text);
    }

    public static CharSequence processingTip() {
        return text(R.string.zface_processing_tip);
    }

    static CharSequence text(int id) {
        return ZolozEnvironment.getInstance().getContext().getText(id);
    }
}
