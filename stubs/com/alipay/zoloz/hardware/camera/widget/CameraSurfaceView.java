package com.alipay.zoloz.hardware.camera.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.camera.CameraCallback;
import com.alipay.zoloz.hardware.camera.CameraController;
import com.alipay.zoloz.hardware.camera.CameraPreview;
import com.alipay.zoloz.hardware.camera.impl.Camera1Controller;
import com.alipay.zoloz.hardware.camera2.AndroidNdkCamera;
import com.alipay.zoloz.hardware.camera2.CameraUtils;

/**
 * Replacement for the eKYC vendor SDK's camera preview view (absent from this source): a SurfaceView that runs the
 * phone's front camera, one for the whole app, for a listener. It takes the NDK camera (AndroidNdkCamera on a
 * camera thread) where CameraUtils finds it supported, else Camera1 (Camera1Controller), and changes to Camera1
 * when the NDK camera demotes itself. Frames and the camera's success and errors go on to the listener, on the
 * camera's threads. release() stops the camera.
 */
public class CameraSurfaceView extends SurfaceView implements CameraCallback {
    private static CameraController sController;
    private static HandlerThread sThread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraCallback listener;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the camera for the listener, unless it runs already. */
    public void startCamera(CameraCallback listener) {
        this.listener = listener;
        if (sController != null) {
            return;
        }
        if (CameraUtils.collectCameraInfo(getContext()).supportNdk) {
            sThread = new HandlerThread("ZFaceCamera");
            sThread.start();
            open(new AndroidNdkCamera(getContext(), sThread.getLooper()));
        } else {
            open(new Camera1Controller(getContext()));
        }
    }

    private void open(CameraController controller) {
        sController = controller;
        controller.setCallback(this);
        controller.initCamera((DeviceSetting) null);
        controller.startPreview(getHolder(), 4 / 3f, getWidth(), getHeight());
    }

    public static void release() {
        CameraController controller = sController;
        HandlerThread thread = sThread;
        sController = null;
        sThread = null;
        if (controller != null) {
            controller.setCallback(null);
            if (controller instanceof AndroidNdkCamera) {
                ((AndroidNdkCamera) controller).stopAndRelease();
            } else {
                controller.stopCamera();
            }
            controller.releaseCamera();
        }
        if (thread != null) {
            thread.quitSafely();
        }
    }

    @Override
    public void onDegradeToCamera1(String code, String msg) {
        mainHandler.post(() -> {
            if (sController instanceof AndroidNdkCamera) {
                release();
                open(new Camera1Controller(getContext()));
            }
        });
        if (listener != null) {
            listener.onDegradeToCamera1(code, msg);
        }
    }

    @Override
    public void onPreviewFrame(CameraPreview preview) {
        if (listener != null) {
            listener.onPreviewFrame(preview);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
