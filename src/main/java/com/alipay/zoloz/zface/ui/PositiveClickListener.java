/*
 * Click handler that dismisses the ConfirmDialog and then, only when a positive listener was
 * given, passes it the dialog and BUTTON_POSITIVE.
 */
package com.alipay.zoloz.zface.ui;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    PositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.positiveListener != null) {
            dialog.positiveListener
                    .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
