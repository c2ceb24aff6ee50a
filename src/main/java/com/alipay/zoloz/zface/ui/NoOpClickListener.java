/*
 * Click listener whose onClick ignores the click, so a view using it stays clickable with no
 * effect.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    NoOpClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
