/*
 * Holds a ZFaceActivity and a flag so that switchSurfaceView is called with that flag whenever the
 * runnable runs, e.g. after posting.
 */
package com.alipay.zoloz.zface.ui;

class SurfaceSwitchTask implements Runnable {

    final ZFaceActivity activity;

    final boolean surfaceFlag;

    SurfaceSwitchTask(ZFaceActivity activity, boolean surfaceFlag) {
        this.activity = activity;
        this.surfaceFlag = surfaceFlag;
    }

    @Override
    public void run() {
        activity.switchSurfaceView(surfaceFlag);
    }
}
