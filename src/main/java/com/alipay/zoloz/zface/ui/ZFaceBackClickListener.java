/*
 * Routes each click on the view it is set on to the held ZFaceActivity's onBackPressed, so the
 * on-screen control and the system back key both end in the activity's back handling.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

/**
 * Sends the click through onBackPressed, so it gets the same handling as the system back action.
 */
class ZFaceBackClickListener implements View.OnClickListener {
    
    final ZFaceActivity activity;

    ZFaceBackClickListener(ZFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
