/*
 * Click handler for a network error dialog that records a tracking event before it ends the scan.
 */
package com.drabelio.nfc;

import android.content.DialogInterface;

import com.drabelio.nfc.api.ResultCode;

/**
 * Dismisses the network error dialog and finishes the scan with {@link ResultCode#NETWORK_ERROR}.
 */
final class NetworkErrorListener implements DialogInterface.OnClickListener {

    final NFCScanActivity activity;

    NetworkErrorListener(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The event is recorded with the value "0" after the dialog is dismissed and before the
        // activity finishes with code 3001.
        activity.tracker.record("network_error", Integer.toString(0));
        activity.finishWithCode(ResultCode.NETWORK_ERROR.code);
    }

}
