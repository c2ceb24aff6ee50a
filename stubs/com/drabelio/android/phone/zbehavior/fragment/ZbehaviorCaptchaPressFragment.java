package com.drabelio.android.phone.zbehavior.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.drabelio.android.phone.zbehavior.R;
import com.drabelio.android.phone.zbehavior.base.BehaviorFragment;

/**
 * Replacement for the eKYC vendor SDK's press captcha (absent from this source): asks the user to
 * press and hold its button; a long press on it is the gesture, recorded when the button takes it.
 */
public class ZbehaviorCaptchaPressFragment extends BehaviorFragment {
    public ZbehaviorCaptchaPressFragment() {
        super(R.layout.zbehavior_press);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.zbehavior_press_target).setOnLongClickListener(target -> {
            record("longPress", SystemClock.uptimeMillis());
            upload("press");
            return true;
        });
    }
}
