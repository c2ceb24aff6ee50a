package com.alipay.zoloz.zface.ui;

/**
 * Runnable that starts the dialog's shake animation when the posted delay ends.
 */
class ShakeStarter implements Runnable {

    final com.alipay.zoloz.zface.ui.ConfirmDialog dialog;

    ShakeStarter(com.alipay.zoloz.zface.ui.ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.startShakeAnimation();
    }
}
