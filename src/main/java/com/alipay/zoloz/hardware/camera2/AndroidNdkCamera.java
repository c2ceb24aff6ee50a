/*
 * Drives a native-backed camera through the CameraController interface, running open and close
 * work on a Handler bound to the supplied Looper. startPreview stores the surface and posts
 * message 1, which runs openAndStart. That method checks permission, asks CameraSelector for a
 * camera id and a preview size, derives the view rotation, allocates the shared direct frame
 * buffer and starts capture. Frames arrive in onFrame, are copied into static direct buffers and
 * handed to the callback as CameraPreview objects, and the first good frame reports success and
 * cancels the frame watchdog. Open, native and buffer failures call demote, which asks the
 * callback to fall back to the older camera API and blocks later opens; stopCamera posts message 0
 * to stopAndRelease.
 */
package com.alipay.zoloz.hardware.camera2;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.core.app.ActivityCompat;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.log.HdLog;
import com.alipay.zoloz.hardware.camera.CameraCallback;
import com.alipay.zoloz.hardware.camera.CameraController;
import com.alipay.zoloz.hardware.camera.CameraParams;
import com.alipay.zoloz.hardware.camera.CameraPreview;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidNdkCamera implements CameraController, SmileCamera.ImageListener, SmileCamera.StateCallback {
    /**
     * Runs on the supplied Looper. Message 0 stops and releases, message 1 opens and starts, and
     * message 2 runs the Runnable carried in obj, logging any Throwable it throws instead of
     * letting it propagate.
     */
    class CameraHandler extends Handler {
        CameraHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    AndroidNdkCamera.this.stopAndRelease();
                    break;
                case 1:
                    AndroidNdkCamera.this.openAndStart();
                    break;
                case 2:
                    try {
                        ((Runnable) msg.obj).run();
                        break;
                    } catch (Throwable e) {
                        HdLog.errorWithCause("AndroidNDKCamera2", e);
                        break;
                    }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Static, so every instance shares it. openAndStart allocates it from the preview size and
     * format, and stopAndRelease nulls it so the next open allocates again.
     */
    private static ByteBuffer frameBuffer = null;
    /**
     * Sized from the first depth buffer onFrame receives, then reused until stopAndRelease nulls
     * it.
     */
    private static ByteBuffer extraFrameBuffer = null;
    protected CameraCallback callback;
    private SmileCamera camera = null;
    private Context context = null;
    private CameraSelector cameraSelector = null;
    /**
     * Once true, openAndStart returns at once and stopCamera no longer posts a stop; nothing in
     * this class sets it back to false.
     */
    private boolean downgraded = false;
    /**
     * Counts consecutive frames whose size did not match frameBuffer. Reaching 10 demotes, and
     * onFrame then ignores every frame until openAndStart resets the count.
     */
    private int droppedFrames = 0;
    /**
     * Set when openAndStart finishes, on success or failure, so onFrame can log the time from open
     * to the first frame; -1 means it was already logged.
     */
    private long firstFrameTime = -1;
    private boolean frameReceived = false;
    public final Handler handler;
    private boolean initialized = false;
    protected CameraPreview previewParams;
    private boolean permissionErrorReported = false;
    private Surface previewSurface = null;
    private boolean started = false;
    private DeviceSetting deviceSetting = null;
    private int requestIndex = 0;
    /**
     * The frame watchdog, posted 2500 ms after construction and reposted while camera permission
     * is missing.
     */
    private Runnable frameCheckTask = new FrameCheckTask(this);
    private boolean successReported = false;

    public AndroidNdkCamera(Context context, Looper looper) {
        this.handler = new CameraHandler(looper);
        // Defaults to 640 by 480; openAndStart overwrites width, height and viewRotation once a
        // camera is created.
        this.previewParams = new CameraPreview(640, 480, 0, 90, false);
        this.context = context;
        // getInstance throws when no camera passes the listing filter. cameraSelector then stays
        // null and openAndStart demotes.
        try {
            this.cameraSelector = CameraSelector.getInstance(context);
        } catch (IllegalAccessException e) {
            BioLog.w("AndroidNDKCamera2", e);
        }
        // Posted before any camera opens, so the 2500 ms window also covers the time until
        // startPreview posts the open message.
        this.handler.postDelayed(this.frameCheckTask, 2500);
    }

    /**
     * Does nothing once a frame has arrived. With permission granted and still no frame, it
     * demotes with a stream error. Without permission it reposts itself every 2500 ms, so waiting
     * on a permission prompt never counts as a stream failure. markPreviewSuccess and
     * releaseCamera remove it.
     */
    final void checkFrameTimeout() {
        if (this.frameReceived) {
            return;
        }
        if (hasCameraPermission()) {
            demote("5_CAMERA_OPEN_COLOR_DEVICE_STREAM_ERROR", "steamError");
        } else {
            this.handler.postDelayed(this.frameCheckTask, 2500);
        }
    }

    private boolean hasCameraPermission() {
        Context ctx = this.context;
        if (ctx == null) {
            return false;
        }
        // checkSelfPermission returns 0 for a granted permission; a null context (after
        // releaseCamera) counts as not granted.
        return ActivityCompat.checkSelfPermission(ctx, "android.permission.CAMERA") == 0;
    }

    @Override
    public void onDisconnected() {
        BioLog.w("AndroidNDKCamera2", "onDisconnected--");
    }

    @Override
    public void onCameraError(int err) {
        BioLog.w("AndroidNDKCamera2", "onError-- err=" + err);
        // Any device error code from SmileCamera demotes, with the code as the message.
        demote("2_CAMERA_OPEN_COLOR_DEVICE_ON_ERROR", "" + err);
    }

    /**
     * Runs on the handler thread via message 1 and holds the instance lock, so it cannot
     * interleave with stopAndRelease. With no camera it builds and starts one. With a camera that
     * exists but is not started it only resets the request indices and restarts capture. With a
     * started camera it logs and returns.
     */
    public void openAndStart() {
        long startTimestamp;
        String errorString;
        synchronized (this) {
            if (this.downgraded) {
                BioLog.e("AndroidNDKCamera2", "has been isDowngraded");
                return;
            }
            // Reset so each open gets the full allowance of 10 mismatched frames.
            this.droppedFrames = 0;
            startTimestamp = System.currentTimeMillis();
            errorString = "";
            if (this.camera == null) {
                try {
                    // Missing permission is reported once through reportError with code -1 and
                    // ignored quietly on later calls. It does not demote, so a later open can
                    // still succeed after permission is granted.
                    if (!hasCameraPermission()) {
                        if (!this.permissionErrorReported) {
                            BioLog.e("AndroidNDKCamera2", "has no Permission");
                            this.permissionErrorReported = true;
                            reportError(1, -1, "has no Permission");
                            return;
                        }
                        return;
                    } else if (this.cameraSelector == null) {
                        BioLog.e("AndroidNDKCamera2", "mSmileCamKit is null");
                        demote("1_CAMERA_OPEN_COLOR_DEVICE_ERROR", "mSmileCamKit is null");
                        return;
                    } else {
                        String cameraId = this.cameraSelector.getDefaultCameraId();
                        // "-1" is the value findCameraIdByFacing returns when no listed camera
                        // matches.
                        if ("-1".equals(cameraId)) {
                            BioLog.e("AndroidNDKCamera2", "has no cameraID");
                            demote("1_CAMERA_OPEN_COLOR_NDK_DEVICE_ERROR", "has no cameraID");
                            return;
                        }
                        this.camera = this.cameraSelector.createCamera(cameraId, this, this.handler);
                        if (this.camera == null) {
                            BioLog.e("AndroidNDKCamera2", "camera is null");
                            demote("1_CAMERA_OPEN_COLOR_DEVICE_ERROR", "camera is null");
                            return;
                        }
                        this.camera.setOnNativeImageAvailableListener(this);
                        // Asks for sizes in format code 35, the same code passed to
                        // setFaceDataInfo below. The selector then picks the first size at least
                        // 480 high whose ratio is near 1.33.
                        List<SmileCamera.PreviewSize> previewSizes = this.camera.getSupportedPreviewSizes(35);
                        SmileCamera.PreviewSize size = this.cameraSelector.selectPreviewSize(previewSizes, 1.33F, 480);
                        if (size == null) {
                            BioLog.e("AndroidNDKCamera2", "size not supported");
                            demote("1_CAMERA_OPEN_COLOR_NDK_DEVICE_ERROR", "size not supported");
                            return;
                        }
                        CameraCharacteristics characteristics = CameraSelector.getCameraCharacteristics(this.context, cameraId);
                        // Keeps the current viewRotation when the characteristics or the sensor
                        // orientation key are missing.
                        int rotation = this.previewParams.viewRotation;
                        if (characteristics != null) {
                            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                            if (sensorOrientation != null) {
                                // For example, a sensor orientation of 90 gives 270, 270 gives 90,
                                // and 0 gives 360 % 360 = 0.
                                rotation = (360 - sensorOrientation) % 360;
                            }
                        }
                        this.previewParams.viewRotation = rotation;
                        this.previewParams.setWidth(size.width);
                        this.previewParams.setHeight(size.height);
                        this.requestIndex = 3;
                        // Allocated only when null, so it keeps the size from the first open until
                        // stopAndRelease clears it. onFrame drops any frame whose capacity differs
                        // from this buffer.
                        if (frameBuffer == null) {
                            // For format 0 at 640 by 480 this is 640*480*3/2 = 460800 bytes.
                            frameBuffer = ByteBuffer.allocateDirect(calculateFrameSize(this.previewParams.getWidth(), this.previewParams.getHeight(), this.previewParams.getFormat()));
                        }
                        BioLog.i("AndroidNDKCamera2", "mCamera.startCapture(): scanMode=, previewSize=[" + this.previewParams.getWidth() + " x " + this.previewParams.getHeight() + "], rotate=" + this.previewParams.getRotation());
                        // The surface stored by startPreview, which sets it before posting the
                        // open message.
                        this.camera.setPreviewSurface(this.previewSurface);
                        this.camera.setFaceDataInfo(35, this.previewParams.getWidth(), this.previewParams.getHeight());
                        this.camera.setRequestIndices(this.requestIndex);
                        this.camera.startCapture();
                        this.started = true;
                    }
                } catch (Throwable e) {
                    errorString = e.toString();
                    demote("1_CAMERA_OPEN_COLOR_NDK_DEVICE_ERROR", errorString);
                    // Closed and dropped so the next openAndStart creates a new camera instead of
                    // restarting this one.
                    if (this.camera != null) {
                        this.camera.close();
                    }
                    this.camera = null;
                    HdLog.warnWithCause("AndroidNDKCamera2", e);
                }
                // Recorded on both the success and failure paths; onFrame logs the gap to the
                // first frame and then clears it.
                this.firstFrameTime = System.currentTimeMillis();
                Map<String, String> reportData = new HashMap<>();
                reportData.put("elapsedTime", "" + (this.firstFrameTime - startTimestamp));
                if (!TextUtils.isEmpty(errorString)) {
                    reportData.put("errorString", errorString);
                }
            } else if (this.downgraded) {
                BioLog.e("AndroidNDKCamera2", getClass().getSimpleName() + ".doStart() ignore, null != mCamera, and isDemotion!");
                return;
            } else if (!this.started) {
                this.requestIndex = 3;
                this.started = true;
                this.camera.setRequestIndices(this.requestIndex);
                this.camera.startCapture();
                BioLog.d("AndroidNDKCamera2", "AndroidNDKCamera2.doStart() end with (isStarted=true). cost " + (System.currentTimeMillis() - startTimestamp) + " ms.");
            } else {
                BioLog.v("AndroidNDKCamera2", getClass().getSimpleName() + ".doStart() ignore, null != mCamera, and has started!");
            }
        }
    }

    /**
     * Logs and records the demotion through DegradeHelper on every call, but notifies the callback
     * only once. downgraded is set only when a callback exists, so a demote with no callback
     * leaves later opens and notifications possible.
     */
    private void demote(String code, String msg) {
        BioLog.e("AndroidNDKCamera2", "AndroidNDKCamera2.demotion() Build.MODEL：" + Build.MODEL + " code: " + code + " msg：" + msg + "_os:" + CameraUtils.getOsBrand());
        DegradeHelper.recordDemotion(this.context);
        if (this.downgraded) {
            return;
        }
        if (this.callback != null) {
            this.callback.onDegradeToCamera1(code, msg + "+Build.MODEL_" + Build.MODEL + "_os:" + CameraUtils.getOsBrand());
            this.downgraded = true;
        }
    }

    /**
     * Takes the same lock as openAndStart. Clearing callback first means no frame, success or
     * error reaches the caller after a stop, and any later demote only logs and records.
     */
    public void stopAndRelease() {
        synchronized (this) {
            if (this.camera == null) {
                BioLog.e("AndroidNDKCamera2", getClass().getSimpleName() + ".doStop() null == mCamera");
            } else {
                this.callback = null;
                if (!this.started) {
                    BioLog.e("AndroidNDKCamera2", "mIsStarted is false");
                    // A camera that openAndStart created but never started is closed too.
                    this.camera.close();
                    this.camera = null;
                    return;
                }
                long startTimestamp = System.currentTimeMillis();
                this.started = false;
                try {
                    BioLog.d("AndroidNDKCamera2", "mCamera.stopPreview()");
                    // Capture stops before close, and the surface is detached after. A throw
                    // anywhere here reports error 201 and still drops the camera reference.
                    this.camera.stopCapture();
                    this.camera.close();
                    this.camera.setPreviewSurface(null);
                    this.camera = null;
                } catch (Throwable e) {
                    reportError(1, 201, "Camera error.");
                    this.camera = null;
                }
                HdLog.error("AndroidNDKCamera2", getClass().getSimpleName() + ".doStop() => mCamera.release()");
                // The static buffers are cleared so the next open allocates for its own preview
                // size.
                frameBuffer = null;
                extraFrameBuffer = null;
                this.droppedFrames = 0;
                BioLog.d("AndroidNDKCamera2", getClass().getSimpleName() + ".doStop() cost " + (System.currentTimeMillis() - startTimestamp) + " ms.");
            }
        }
    }

    @Override
    public void onImageAvailable(SmileCamera.PreviewSize imageInfo) {
        BioLog.e("AndroidNDKCamera2", "onNativeImageAvailable");
    }

    @Override
    public void onError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "onNativeCameraError";
        }
        BioLog.e("AndroidNDKCamera2", msg);
        demote("4_CAMERA_OPEN_COLOR_NATIVE_ERROR", msg);
    }

    /**
     * Frames are ignored unless started and while 10 or more mismatches have piled up. A color
     * buffer whose capacity equals frameBuffer's is copied in (rewind resets the position, put
     * copies, flip limits reads to the copied bytes), the depth buffer is copied the same way, and
     * both go to the callback. Otherwise the buffer is cleared and the mismatch counted, and the
     * tenth consecutive mismatch demotes with the width as the message.
     */
    @Override
    public void onFrame(ByteBuffer color, ByteBuffer depth, int w, int h) {
        if (!this.started) {
            return;
        }
        if (this.droppedFrames < 10) {
            if (this.firstFrameTime > 0) {
                BioLog.d("AndroidNDKCamera2", "AndroidNDKCamera2first frame cost " + (System.currentTimeMillis() - this.firstFrameTime) + " ms.");
                this.firstFrameTime = -1;
            }
            ByteBuffer byteBuffer = frameBuffer;
            // For example, with format 0 at 640 by 480, only frames of 460800 bytes are accepted.
            if (color.capacity() == byteBuffer.capacity()) {
                ((Buffer) byteBuffer).rewind();
                byteBuffer.put(color);
                ((Buffer) byteBuffer).flip();
                this.droppedFrames = 0;
                if (extraFrameBuffer == null) {
                    // Allocated lazily from the first depth frame and reused for later ones.
                    extraFrameBuffer = ByteBuffer.allocateDirect(depth.capacity());
                }
                ((Buffer) extraFrameBuffer).rewind();
                extraFrameBuffer.put(depth);
                ((Buffer) extraFrameBuffer).flip();
                notifyPreviewFrame(1, byteBuffer, extraFrameBuffer, w, h);
                markPreviewSuccess();
                return;
            }
            ((Buffer) byteBuffer).clear();
            this.droppedFrames++;
            BioLog.w("AndroidNDKCamera2", "this maybe the last cache frame,byteBuffer capacity=" + byteBuffer.capacity() + ",remaing=" + byteBuffer.remaining() + ",but data.len=" + color.capacity());
            if (this.droppedFrames >= 10) {
                demote("3_CAMERA_OPEN_COLOR_DEVICE_BUFFER_ERROR", "" + w);
            }
        }
    }

    /**
     * Wraps the color buffer in a CameraPreview whose sizes come from previewParams, not from the
     * frame's own width and height. The result goes to the callback only if one is set.
     */
    protected final void notifyPreviewFrame(int requestIndices, ByteBuffer colorData, ByteBuffer frameData, int frameBufferWidth, int frameBufferHeight) {
        int displayWidth = this.previewParams.getWidth();
        int displayHeight = this.previewParams.getHeight();
        CameraPreview previewInfo = new CameraPreview(colorData, displayWidth, displayHeight, 0, null, 0, 0, this.previewParams.getWidth(), this.previewParams.getHeight());
        if (this.callback != null) {
            this.callback.onPreviewFrame(previewInfo);
        }
    }

    @Override
    public void initCamera(DeviceSetting deviceSetting) {
        if (this.initialized) {
            return;
        }
        if (deviceSetting != null) {
            this.deviceSetting = deviceSetting;
        }
        this.initialized = true;
    }

    @Override
    public void releaseCamera() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.frameCheckTask);
        }
        if (!this.initialized) {
            return;
        }
        this.initialized = false;
        this.context = null;
        CameraSurfaceView.release();
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void startCamera() {
    }

    @Override
    public void stopCamera() {
        BioLog.d("AndroidNDKCamera2", "stopCamera, isDowngraded: " + this.downgraded);
        // After a demotion no stop message is posted, so the camera is not released through this
        // path.
        if (!this.downgraded) {
            this.handler.sendEmptyMessage(0);
        }
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void stopPreview() {
    }

    @Override
    public void startPreview(SurfaceHolder surface, float viewRatio, int canvasWidth, int canvasHeight) {
        // The surface is stored before the open message is posted because openAndStart reads it on
        // the handler thread.
        this.previewSurface = surface.getSurface();
        BioLog.d("AndroidNDKCamera2", "startPreview");
        this.handler.sendEmptyMessage(1);
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void resumePreview() {
    }

    @Override
    public CameraParams getCameraParams() {
        return null;
    }

    @Override
    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void setOntShotPreviewCallback() {
    }

    @Override
    public boolean isMirror() {
        return false;
    }

    @Override
    public int getCameraViewRotation() {
        return this.previewParams.viewRotation;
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
        return this.previewParams.getWidth();
    }

    @Override
    public int getPreviewHeight() {
        return this.previewParams.getHeight();
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void autoFocus(List<Camera.Area> list, Camera.AutoFocusCallback callback) {
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void resetParams() {
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void setRandomParams(String pbf) {
    }

    @Override // com.alipay.zoloz.hardware.camera.CameraController
    public void initCamera(int width, int height, boolean flag) {
    }

    /**
     * Only errorCode reaches the callback; phase and errorMsg are not forwarded.
     */
    protected final void reportError(int phase, int errorCode, String errorMsg) {
        if (this.callback != null) {
            this.callback.onError(errorCode);
        }
    }

    /**
     * Bytes per frame for a format code. Code 0 uses 1.5 bytes per pixel, codes 1 and 3 use 4, and
     * codes 2 and 4 use 3; any other code gives 0. For example, 640 by 480 with code 2 gives
     * 921600.
     */
    public static int calculateFrameSize(int width, int height, int format) {
        switch (format) {
            case 0:
                return ((width * height) * 3) / 2;
            case 1:
            case 3:
                return width * height * 4;
            case 2:
            case 4:
                return width * height * 3;
            default:
                return 0;
        }
    }

    /**
     * Called on every good frame. onSuccess fires at most once per instance because
     * successReported is never reset, and the watchdog is removed so it cannot demote afterwards.
     */
    private void markPreviewSuccess() {
        this.frameReceived = true;
        if (this.callback != null && !this.successReported) {
            this.callback.onSuccess();
            this.successReported = true;
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.frameCheckTask);
        }
    }
}
