package com.drabelio.android.phone.zbehavior.fragment;

import android.hardware.SensorManager;

import com.drabelio.android.phone.zbehavior.R;
import com.drabelio.android.phone.zbehavior.base.BehaviorFragment;

/**
 * Replacement for the eKYC vendor SDK's shake captcha (absent from this source): asks the user to
 * shake the phone; three accelerometer readings past twice the gravity's strength are a shake.
 */
public class ZbehaviorCaptchaShakeFragment extends BehaviorFragment {
    private static final double THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;
    private static final int JOLTS = 3;
    private int jolts;

    public ZbehaviorCaptchaShakeFragment() {
        super(R.layout.zbehavior_shake);
    }

    @Override
    protected void onAcceleration(float x, float y, float z) {
        if (Math.sqrt(x * x + y * y + z * z) > THRESHOLD && ++jolts >= JOLTS) {
            upload("shake");
        }
    }
}
