/*
 * Callback for group flow events, given as a type with string extras, and for camera preview
 * frames paired with their algorithm frame.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.zoloz.hardware.camera.CameraPreview;
import com.alipay.zoloz.toyger.algorithm.TGFrame;

import java.util.HashMap;

public interface GroupEventListener {

    void onEvent(String eventType, HashMap<String, String> eventEx);

    void onFrame(CameraPreview previewFrame, TGFrame frame);
}
