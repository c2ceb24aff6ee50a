/*
 * Forwards a tap on the cancel view, registered in NFCScanActivity.onCreate, to cancelScan, which
 * records the cancel and finishes.
 */
package com.drabelio.nfc;

import android.view.View;

final class CancelClickListener implements View.OnClickListener 
{
    private final NFCScanActivity activity;
    
    @Override
    public final void onClick(final View view) {
    	activity.cancelScan();
    }
    
    CancelClickListener(final NFCScanActivity activity) {
        super();
        this.activity = activity;
    }
}
