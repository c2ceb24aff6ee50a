/*
 * A Runnable that AndroidNdkCamera posts on its handler as a frame watchdog; each run calls
 * checkFrameTimeout, which decides whether to demote or repost itself.
 */
package com.alipay.zoloz.hardware.camera2;

class FrameCheckTask implements Runnable {
    final AndroidNdkCamera controller;

    FrameCheckTask(AndroidNdkCamera controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.checkFrameTimeout();
    }
}
