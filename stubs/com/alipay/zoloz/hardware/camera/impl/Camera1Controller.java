package com.alipay.zoloz.hardware.camera.impl;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.camera.CameraCallback;
import com.alipay.zoloz.hardware.camera.CameraController;
import com.alipay.zoloz.hardware.camera.CameraParams;
import com.alipay.zoloz.hardware.camera.CameraPreview;
import com.alipay.zoloz.hardware.camera.selector.CameraSelector;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's Camera1 preview controller (absent from this source), which the face
 * screens fall back to when the NDK camera is demoted: it opens the front camera that CameraSelector picks, at
 * the preview size that it selects (at least 640x480), and hands each NV21 preview frame to the callback.
 */
public class Camera1Controller implements CameraController, Camera.PreviewCallback {
    private final Context context;
    private final CameraPreview previewParams = new CameraPreview(640, 480, 0, 270, true);
    private CameraCallback callback;
    private Camera camera;

    public Camera1Controller(Context context) {
        this.context = context;
    }

    @Override
    public void startPreview(SurfaceHolder surface, float viewRatio, int canvasWidth, int canvasHeight) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(CameraSelector.selectCamera(context, 1, Camera.getNumberOfCameras()).cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = CameraSelector.getInstance().selectPreviewSize(parameters.getSupportedPreviewSizes(), 640, 480);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            previewParams.setWidth(size.width);
            previewParams.setHeight(size.height);
            camera.setPreviewDisplay(surface);
            camera.setPreviewCallback(this);
            camera.startPreview();
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            BioLog.e(e);
            stopCamera();
            if (callback != null) {
                callback.onError(-1);
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = previewParams.getWidth();
        int height = previewParams.getHeight();
        if (callback != null && data != null) {
            callback.onPreviewFrame(new CameraPreview(ByteBuffer.wrap(data), width, height, 0, null, 0, 0, width, height));
        }
    }

    @Override
    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void releaseCamera() {
        stopCamera();
    }

    @Override
    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initCamera(DeviceSetting deviceSetting) {
    }

    @Override
    public void initCamera(int width, int height, boolean flag) {
    }

    @Override
    public void startCamera() {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void resumePreview() {
    }

    @Override
    public CameraParams getCameraParams() {
        return null;
    }

    @Override
    public void setOntShotPreviewCallback() {
    }

    @Override
    public boolean isMirror() {
        return true;
    }

    @Override
    public int getCameraViewRotation() {
        return previewParams.viewRotation;
    }

    @Override
    public String getCameraSN() {
        return null;
    }

    @Override
    public String getFirmwareVersion() {
        return null;
    }

    @Override
    public Rect getROI() {
        return null;
    }

    @Override
    public int getColorWidth() {
        return getPreviewWidth();
    }

    @Override
    public int getColorHeight() {
        return getPreviewHeight();
    }

    @Override
    public int getPreviewWidth() {
        return previewParams.getWidth();
    }

    @Override
    public int getPreviewHeight() {
        return previewParams.getHeight();
    }

    @Override
    public void autoFocus(List<Camera.Area> areas, Camera.AutoFocusCallback callback) {
    }

    @Override
    public void resetParams() {
    }

    @Override
    public void setRandomParams(String params) {
    }
}
