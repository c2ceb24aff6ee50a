/*
 * Click handler that dismisses the ConfirmDialog and then, only when a negative listener was
 * given, passes it the dialog and BUTTON_NEGATIVE.
 */
package com.alipay.zoloz.zface.ui;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    NegativeClickListener(ConfirmDialog dialog) {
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
