/*
 * Sends back-button taps to the activity's onBackPressed, so they act like the system back key.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final GarfieldActivity activity;

    BackClickListener(GarfieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
