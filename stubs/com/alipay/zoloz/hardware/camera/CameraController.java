package com.alipay.zoloz.hardware.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import java.util.List;

/**
 * The eKYC vendor SDK's camera controller interface (absent from this source), which the face screens' camera view
 * drives: AndroidNdkCamera and Camera1Controller are its controllers.
 */
public interface CameraController {
    void initCamera(DeviceSetting deviceSetting);

    void initCamera(int width, int height, boolean flag);

    void releaseCamera();

    void startCamera();

    void stopCamera();

    void stopPreview();

    void startPreview(SurfaceHolder surface, float viewRatio, int canvasWidth, int canvasHeight);

    void resumePreview();

    CameraParams getCameraParams();

    void setCallback(CameraCallback callback);

    void setOntShotPreviewCallback();

    boolean isMirror();

    int getCameraViewRotation();

    String getCameraSN();

    String getFirmwareVersion();

    Rect getROI();

    int getColorWidth();

    int getColorHeight();

    int getPreviewWidth();

    int getPreviewHeight();

    void autoFocus(List<Camera.Area> areas, Camera.AutoFocusCallback callback);

    void resetParams();

    void setRandomParams(String params);
}
