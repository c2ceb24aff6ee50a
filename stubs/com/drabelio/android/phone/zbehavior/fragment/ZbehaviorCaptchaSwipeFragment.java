package com.drabelio.android.phone.zbehavior.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.drabelio.android.phone.zbehavior.R;
import com.drabelio.android.phone.zbehavior.base.BehaviorFragment;

/**
 * Replacement for the eKYC vendor SDK's swipe captcha (absent from this source): asks the user to
 * slide along its track; a drag that starts on the track's first fifth and is let go past its last
 * fifth is the gesture.
 */
public class ZbehaviorCaptchaSwipeFragment extends BehaviorFragment {
    public ZbehaviorCaptchaSwipeFragment() {
        super(R.layout.zbehavior_swipe);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.zbehavior_swipe_track).setOnTouchListener((track, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return event.getX() <= track.getWidth() / 5f;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getX() >= track.getWidth() * 4 / 5f) {
                upload("swipe");
            }
            return true;
        });
    }
}
