package com.drabelio.android.phone.zbehavior.base;

import android.view.MotionEvent;
import androidx.fragment.app.Fragment;

/**
 * Compile-only declaration of the eKYC vendor SDK's behaviour check fragment base, absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public abstract class BehaviorFragment extends Fragment {
    public abstract boolean handleBackPressed();

    public abstract void handleTouchEvent(MotionEvent event);

    public abstract void handleGenericMotionEvent(MotionEvent event);
}
