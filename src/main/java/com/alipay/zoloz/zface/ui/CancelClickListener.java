/*
 * Click handler that dismisses the ConfirmDialog first and then, if the dialog has a negative
 * listener, reports the click to it as BUTTON_NEGATIVE.
 */
package com.alipay.zoloz.zface.ui;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.negativeListener != null) {
            dialog.negativeListener
                    .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
