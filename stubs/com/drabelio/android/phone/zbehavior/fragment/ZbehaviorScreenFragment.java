package com.drabelio.android.phone.zbehavior.fragment;

import android.os.Bundle;
import android.view.View;

import com.drabelio.android.phone.zbehavior.R;
import com.drabelio.android.phone.zbehavior.base.BehaviorFragment;

/**
 * Replacement for the eKYC vendor SDK's screen-mode check (absent from this source): records the
 * touches and motion on the screen until the user taps Done.
 */
public class ZbehaviorScreenFragment extends BehaviorFragment {
    public ZbehaviorScreenFragment() {
        super(R.layout.zbehavior_screen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.zbehavior_screen_done).setOnClickListener(done -> upload("screen"));
    }
}
