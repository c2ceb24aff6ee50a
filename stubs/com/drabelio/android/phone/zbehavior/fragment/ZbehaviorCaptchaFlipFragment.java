package com.drabelio.android.phone.zbehavior.fragment;

import android.hardware.SensorManager;

import com.drabelio.android.phone.zbehavior.R;
import com.drabelio.android.phone.zbehavior.base.BehaviorFragment;

/**
 * Replacement for the eKYC vendor SDK's flip captcha (absent from this source): asks the user to
 * turn the phone face down and back; the accelerometer's z below minus half the gravity's strength
 * is face down, above half of it face up.
 */
public class ZbehaviorCaptchaFlipFragment extends BehaviorFragment {
    private static final float FACE = SensorManager.GRAVITY_EARTH / 2;
    private boolean faceDown;

    public ZbehaviorCaptchaFlipFragment() {
        super(R.layout.zbehavior_flip);
    }

    @Override
    protected void onAcceleration(float x, float y, float z) {
        if (z < -FACE) {
            faceDown = true;
        } else if (faceDown && z > FACE) {
            upload("flip");
        }
    }
}
