package com.alipay.zoloz.zface.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.sensor.SensorCacheCollector;
import com.alipay.mobile.security.bio.sensor.SensorCollectors;
import com.alipay.mobile.security.bio.sensor.SensorDataCache;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.hardware.camera.CameraCallback;
import com.alipay.zoloz.hardware.camera.CameraPreview;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.algorithm.FaceAlgorithm;
import com.alipay.zoloz.toyger.blob.model.BlobItem;
import com.alipay.zoloz.toyger.blob.model.BlobSigner;
import com.alipay.zoloz.toyger.crypto.SignedContent;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.ui.BaseFaceActivity;
import com.drabelio.builder.blob.BlobEncoder;
import com.drabelio.builder.report.ReportService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's face capture presenter (absent from this source): the work of a face
 * screen. It takes the frames of the screen's camera, has the face algorithm judge each one, and gives the screen
 * a FrameStateData a frame, keeping the best good frame. After the config's number of good frames in a row it
 * runs the config's liveness actions in turn (events -10 challenge start and -14 action selected, with "result"
 * the action's index; ballProgress the share of the head's way done; -11 when done), then hands the screen the
 * best frame (onFrameQualify, onFrameComplete) and uploads it with the device's motion during the capture as a
 * "zface" blob through the session's upload service. The server's answer goes to the screen: onUploadSuccess
 * for 1001, else onUploadFail. Device motion comes from the sensor cache. Events are recorded through the
 * session's record service. A step that ends otherwise answers with a failure result (the code below) and sub
 * code "ZFACE" + code.
 */
public class ZFacePresenter implements CameraCallback, BioUploadCallBack {
    public static final int NO_PERMISSION = 2004;
    public static final int TIMEOUT = 2006;
    public static final int CANCEL = 3000;
    public static final int NETWORK_ERROR = 3001;
    /** A head action is done when the face has moved this share of the frame its way. */
    static final float HEAD_SHIFT = 0.1f;

    protected final BaseFaceActivity activity;
    private final BioAppDescription appDescription;
    private final FaceRemoteConfig remoteConfig;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ReportService recorder;
    private final BioUploadService uploadService;
    private final SensorCacheCollector sensors;
    private volatile boolean running = true;
    private volatile boolean paused;
    private volatile boolean cameraHidden;
    protected boolean released;
    private int goodFrames;
    private byte[] bestFrame;
    private int bestWidth;
    private int bestHeight;
    private ToygerFaceAttr bestAttr;
    private int actionIndex;
    private ToygerFaceAttr actionStart;
    private BioUploadItem uploadItem;

    public ZFacePresenter(BaseFaceActivity activity, BioAppDescription appDescription) {
        this.activity = activity;
        this.appDescription = appDescription;
        this.remoteConfig = FaceRemoteConfig.parse(appDescription.getCfg());
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        recorder = manager.getBioService(ReportService.class);
        uploadService = manager.getBioService(BioUploadService.class);
        uploadService.clearUp();
        uploadService.addCallBack(this);
        sensors = new SensorCacheCollector(SensorCollectors.SensorType.values(), activity);
        sensors.startCacheCollector();
    }

    /** Takes the frames of the camera of this view. */
    public void start(CameraSurfaceView cameraView) {
        cameraView.startCamera(this);
    }

    @Override
    public void onPreviewFrame(CameraPreview preview) {
        if (!running || paused || cameraHidden) {
            return;
        }
        ByteBuffer data = preview.getColorData().duplicate();
        byte[] frame = new byte[data.remaining()];
        data.get(frame);
        int width = preview.getWidth();
        int height = preview.getHeight();
        ToygerFaceAttr attr = FaceAlgorithm.detect(frame, width, height);
        mainHandler.post(() -> onFrame(frame, width, height, attr));
    }

    private void onFrame(byte[] frame, int width, int height, ToygerFaceAttr attr) {
        if (!running || paused || released) {
            return;
        }
        FrameStateData state = new FrameStateData(attr);
        List<LivenessAction> actions = remoteConfig.actions;
        int needed = Math.max(1, remoteConfig.coll.frames);
        if (!state.tgFaceState.isGoodState()) {
            goodFrames = 0;
        } else {
            if (bestAttr == null || attr.quality > bestAttr.quality) {
                bestFrame = frame;
                bestWidth = width;
                bestHeight = height;
                bestAttr = attr;
            }
            if (goodFrames < needed) {
                goodFrames++;
            } else if (actionIndex < actions.size()) {
                state.tgFaceState.ballProgress = judgeAction(actions.get(actionIndex), attr);
            }
        }
        state.tgFaceState.progress = (float) goodFrames / needed;
        activity.onPreviewFrame(new PreviewData(frame, width, height));
        activity.onFrameStateUpdate(state);
        if (goodFrames >= needed && actionIndex >= actions.size()) {
            complete();
        }
    }

    /** How far the head has gone the action's way, from 0 to 1; the action starts on its first frame. */
    private float judgeAction(LivenessAction action, ToygerFaceAttr attr) {
        if (actionStart == null) {
            actionStart = attr;
            event(-10, action.index);
            event(-14, action.index);
            return 0;
        }
        float[] shifts = {actionStart.faceY - attr.faceY, attr.faceX - actionStart.faceX, attr.faceY - actionStart.faceY,
                actionStart.faceX - attr.faceX};
        float progress = Math.max(0, Math.min(1, shifts[action.getOrientation() / 3 % 4] / HEAD_SHIFT));
        if (progress >= 1) {
            actionStart = null;
            actionIndex++;
            event(-11, action.index);
        }
        return progress;
    }

    private void event(int type, int index) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("result", String.valueOf(index));
        activity.onEvent(type, ext);
    }

    private void complete() {
        running = false;
        Bitmap bitmap = toBitmap(bestFrame, bestWidth, bestHeight);
        activity.onFrameQualify(bitmap, bestAttr);
        activity.onFrameComplete(true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        sensors.stopCacheCollector();
        SensorDataCache motion = new SensorDataCache();
        motion.addSensorItem(sensors.getListeners());
        BlobEncoder encoder = new BlobEncoder(ZolozEnvironment.getInstance().getBlobConfig());
        BlobSigner signer = new BlobSigner();
        signer.type = "zface";
        signer.extInfo = new HashMap<>();
        byte[] blob = encoder.encode(new BlobItem[]{item("faceImage", jpeg.toByteArray()),
                item("faceAttr", JSON.toJSONString(bestAttr).getBytes(StandardCharsets.UTF_8)),
                item("sensorData", JSON.toJSONString(motion.toSensorDataMap()).getBytes(StandardCharsets.UTF_8))}, signer);
        SignedContent signed = new SignedContent(blob, encoder.getKey(), encoder.isUTF8());
        uploadItem = new BioUploadItem();
        uploadItem.content = signed.content;
        uploadItem.contentSig = signed.signature;
        uploadItem.bisToken = appDescription.getBistoken();
        uploadItem.isNeedSendResponse = true;
        retryUpload();
    }

    private static BlobItem item(String name, byte[] content) {
        BlobItem item = new BlobItem();
        item.type = "zface";
        item.name = name;
        item.content = content;
        return item;
    }

    /** The frame as a bitmap (NV21 to RGB). */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = 1192 * Math.max(0, (nv21[y * width + x] & 0xff) - 16);
                int vu = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[vu] & 0xff) - 128;
                int u = (nv21[vu + 1] & 0xff) - 128;
                int r = Math.max(0, Math.min(255, (luma + 1634 * v) >> 10));
                int g = Math.max(0, Math.min(255, (luma - 833 * v - 400 * u) >> 10));
                int b = Math.max(0, Math.min(255, (luma + 2066 * u) >> 10));
                pixels[y * width + x] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Uploads the captured face (again). */
    public void retryUpload() {
        recordEvent("uploadStart", Collections.singletonMap("payload", String.valueOf(uploadItem.content.length)));
        uploadService.upload(uploadItem);
    }

    @Override
    public boolean onResponse(BioUploadResult result) {
        if (released) {
            return false;
        }
        String answer = JSON.toJSONString(result);
        recordEvent("uploadEnd", Collections.singletonMap("uploadResult", answer));
        if (result.productRetCode == 1001) {
            activity.onUploadSuccess(new UploadData(result, answer));
        } else {
            activity.onUploadFail(result);
        }
        return false;
    }

    /** Ends the step with a failure: the result code, its sub code ("ZFACE" + code unless given) and the screen. */
    public void exit(int result, String subCode) {
        running = false;
        BioResponse response = new BioResponse();
        response.setResult(result);
        response.subCode = subCode != null ? subCode : "ZFACE" + result;
        response.setToken(appDescription.getBistoken());
        sendResponse(response);
        activity.handleFinish(false);
        activity.finish();
    }

    public void exit(int result) {
        exit(result, null);
    }

    /** Sends the step's answer to the session. */
    public void sendResponse(BioResponse response) {
        if (response.getTag() == null) {
            response.setTag(appDescription.getTag());
        }
        BioFragmentContainer.sendToSession(activity, response);
    }

    /** The time is up: no more frames are taken until retry. */
    public void stop() {
        running = false;
    }

    /** Takes frames again from the start, unless the face is already captured. */
    public void retry(int retryType) {
        recordEvent("retry", Collections.singletonMap("retryType", String.valueOf(retryType)));
        goodFrames = 0;
        actionIndex = 0;
        actionStart = null;
        bestAttr = null;
        running = uploadItem == null;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** The screen has hidden its camera: its frames are no longer taken. */
    public void onCameraHide() {
        cameraHidden = true;
    }

    public void recordStage(String stage) {
        recordEvent("stage", Collections.singletonMap("stage", stage));
    }

    public void recordEvent(String event, Map<String, String> params) {
        if (recorder != null) {
            recorder.record(event, params);
        }
    }

    public List<LivenessAction> getLivenessActions() {
        return remoteConfig.actions;
    }

    public FaceRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public BioAppDescription getAppDescription() {
        return appDescription;
    }

    /** The screen is gone: the sensors stop and later answers are dropped. */
    public void release() {
        released = true;
        running = false;
        sensors.destroyCacheCollector();
    }

    @Override
    public void onDegradeToCamera1(String code, String msg) {
        recordEvent("cameraDemotion", Collections.singletonMap("code", code));
        mainHandler.post(() -> activity.switchToCamera1(true));
    }

    @Override
    public void onError(int errorCode) {
        BioLog.e("ZFacePresenter", "camera error " + errorCode);
    }

    @Override
    public void onSuccess() {
        recordStage("cameraStart");
    }
}
