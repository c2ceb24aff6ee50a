/*
 * Run on the UI thread by GarfieldActivity.onUploadSuccess. It registers UploadResponseCallback so
 * the response is sent once the scene controller reports completion.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.zoloz.zface.beans.UploadData;

class UploadResultTask implements Runnable {

    final GarfieldActivity activity;

    final UploadData uploadData;

    UploadResultTask(GarfieldActivity activity, UploadData uploadData) {
        this.activity = activity;
        this.uploadData = uploadData;
    }

    @Override
    public void run() {
        activity.sceneController.setStateListener(new UploadResponseCallback(this));
    }
}
