/*
 * Posted 200 ms after ConfirmDialog builds its views; it starts the dialog's shake animation.
 */
package com.alipay.zoloz.zface.ui;

class ShakeStarter implements Runnable {

    final ConfirmDialog dialog;

    ShakeStarter(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.startShakeAnimation();
    }
}
