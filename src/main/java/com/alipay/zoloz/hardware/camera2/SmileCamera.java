/*
 * Java side of a native camera: the constructor creates a native context, whose pointer the other
 * native calls take, and native code calls back through static methods that hold a weak reference
 * to this object. Device events and frame-available notices become messages on an EventHandler, so
 * StateCallback and onImageAvailable run on that handler's looper, while onFrame and onError run
 * on whatever thread native code calls from. Callers set surfaces and request indices, then
 * startCapture sends the surfaces to native code and starts the preview; stopCapture halts it and
 * close frees the native context.
 */
package com.alipay.zoloz.hardware.camera2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SmileCamera {

    static{
        System.loadLibrary("ndk_camera");
    }
    /**
     * Request indices are distinct powers of two, so several fit in one int: preview plus face is
     * 1 | 2 = 3.
     */
    public static final int PREVIEW_REQUEST_INDEX =1;
    public static final int FACE_REQUEST_INDEX = 2;
    public static final int CODE_REQUEST_INDEX = 4;
    public static final int DEPTH_REQUEST_INDEX = 8;
    public static final int RGB_888=3;
    /**
     * Last value sent to native code by setRequestIndices; guarded by mLock, which also serializes
     * the setNativeSurfaces and setNativeDataInfo calls.
     */
    private int mRequestIndices = 0;
    private final Object mLock = new Object();

    /**
     * Native context pointer; startCapture and stopCapture do nothing while it is 0, as it is
     * after close.
     */
    private long mNdkCamera = 0;
    private Surface mPreviewSurface = null;
    private Surface mFaceSurface = null;
    private Surface mCodeSurface = null;
    private EventHandler mEventHandler = null;
    /**
     * Carries each frame's PreviewSize from postEventFromNative to handleMessage, keyed by the
     * Message instance itself; a concurrent map, since postEventFromNative may run on a thread
     * other than the handler's.
     */
    private AbstractMap<Message, PreviewSize> mAImageMap = new ConcurrentHashMap<>();
    private ImageListener mImageListener = null;



    /**
     * These what codes are matched against the what value native code passes to
     * postEventFromNative.
     */
    private static final int MSG_DEVICE_DISCONNECTED = 0;
    private static final int MSG_DEVICE_ERROR = 1;
    private static final int MSG_NATIVE_FRAME_AVAILABLE = 2;

    private final String mCameraId;
    private StateCallback mStateCb;

    /**
     * Events go to the given handler's looper, else the calling thread's looper, else the main
     * looper; with none, mEventHandler stays null and postEventFromNative drops events.
     */
    SmileCamera(String cameraId, StateCallback stateCb, Handler handler) {
        mCameraId = cameraId;
        mStateCb = stateCb;

        if (handler != null) {
            mEventHandler = new EventHandler(this, handler.getLooper());
        } else {
            Looper looper;
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }

        // cameraId must parse as an int, or Integer.parseInt throws NumberFormatException. Native
        // code gets only a weak reference, so callbacks that find this object collected return
        // without doing anything.
        mNdkCamera = nativeSetup(new WeakReference<SmileCamera>(this), Integer.parseInt(cameraId));
        BioLog.d("AndroidNDKCamera2", "run: mNdkCamera "+mNdkCamera);
    }

    public void setOnNativeImageAvailableListener(ImageListener l) {
        mImageListener = l;
    }


    public long getNativePtr(){
        return mNdkCamera;
    }


    public interface StateCallback {
        void onDisconnected();

        void onCameraError(int type);
    }

    /**
     * onImageAvailable is delivered through the event handler, while onFrame and onError are
     * called directly on the thread native code calls back on.
     */
    public interface ImageListener {
        void onImageAvailable(PreviewSize imageInfo);

        void onFrame(ByteBuffer y, ByteBuffer uv, int yStride,  int uvStride);

        void onError(String s);
    }

    private native long nativeSetup(Object weak_this, int cameraID);

    private native void nativeStartPreview(long ndkCameraContext, boolean start);

    private native void nativeRelease(long ndkCameraContext);
    private native void nativeSetSoFun(long ndkCameraContext, int imageFormat, String yuvSo, String codeSO, String faceSo);

    private native String nativeGetSupportedImageFormat(long ndkCameraContext, int imageFormat);
    private native void nativeDumpImage(long ndkCameraContext) ;

    private native void nativeSetMeteringArea(long ndkCameraContext, float focalX, float focalY, float width, float height) ;
    private native void nativeSetRequestIndices(long ndkCameraContext, int requestIndices) ;
    private native boolean setNativeDataInfo(long ndkCameraContext, int requestIndex, int receivedDataFormat, int width, int height) ;
    private native void setNativeSurfaces(long ndkCameraContext, Object previewSurface, Object faceSurface, Object codeSurface);

    /**
     * Frame events fill stride from native arg3; strToSize instead puts the third field of a size
     * string here and sets timestamp to 0.
     */
    public static class PreviewSize {
        public int width;
        public int height;
        public int stride;
        public long timestamp;

        public PreviewSize(int width, int height, int stride, long timestamp) {
            this.width = width;
            this.height = height;
            this.stride = stride;
            this.timestamp = timestamp;
        }
    }

    /**
     * Called from native code. Builds a message with arg1 and arg2; for frame events it stores
     * width arg1, height arg2, stride arg3 and the timestamp under that message before
     * sendMessage, so handleMessage always finds the entry.
     */
    private static void postEventFromNative(Object weak_this, int what,
                                            int arg1, int arg2, int arg3, long timestamp) {
        SmileCamera c = (SmileCamera) ((WeakReference) weak_this).get();
        if (c == null)
            return;

        if (c.mEventHandler != null) {
            Message msg = c.mEventHandler.obtainMessage(what, arg1, arg2, null);
            if (what == MSG_NATIVE_FRAME_AVAILABLE) {
                c.mAImageMap.put(msg, new PreviewSize(arg1, arg2, arg3, timestamp));
            }

            c.mEventHandler.sendMessage(msg);
        }
    }
    /**
     * Called from native code with a frame's two planes and strides, passed straight to onFrame on
     * the calling thread; nothing is posted to the handler.
     */
    private static void onNativeFrameCome(Object weak_this, ByteBuffer y, ByteBuffer uv, int yStride, int uvStride) {
        SmileCamera c = (SmileCamera) ((WeakReference) weak_this).get();
        if (c == null)
            return;

        BioLog.w("AndroidNDKCamera2", "invalidate indices disturb:" + yStride+" sign:"+uv+" tag:"+uvStride);

        ImageListener il = c.mImageListener;
        if(il!=null){
            il.onFrame(y,uv,yStride,uvStride);
        }

    }

    /**
     * Called from native code; logs the error text and passes it to onError on the calling thread.
     */
    private static void onNativeCameraError(Object weak_this, String error) {
        SmileCamera c = (SmileCamera) ((WeakReference) weak_this).get();
        if (c == null)
            return;

        BioLog.w("AndroidNDKCamera2", "onNativeCameraError:" + error);

        ImageListener il = c.mImageListener;
        if(il!=null){
            il.onError(error);
        }

    }

    /**
     * Reads mStateCb and mImageListener from the enclosing SmileCamera at dispatch time, so a
     * listener set after an event was posted still receives it.
     */
    class EventHandler extends Handler {
        SmileCamera camera = null;

        EventHandler(SmileCamera c, Looper looper) {
            super(looper);
            camera = c;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEVICE_DISCONNECTED: {
                    StateCallback cb = mStateCb;
                    if (cb != null) {
                        cb.onDisconnected();
                    }
                }
                break;
                case MSG_DEVICE_ERROR: {
                    StateCallback cb = mStateCb;
                    if (cb != null) {
                        cb.onCameraError(msg.arg1);
                    }
                }
                break;
                case MSG_NATIVE_FRAME_AVAILABLE: {
                    ImageListener il = mImageListener;
                    if (il != null) {
                        // Looks up the PreviewSize stored for this exact message and removes it
                        // once delivered.
                        PreviewSize imageInfo = mAImageMap.get(msg);
                        il.onImageAvailable(imageInfo);

                        mAImageMap.remove(msg);
                    }
                }
                break;
            }
        }
    }

    /**
     * Values of 0 or below are logged and ignored; a value equal to the current one makes no
     * native call, so calling with 3 twice sends it once.
     */
    public void setRequestIndices(int requestIndices) {
        if (0 >= requestIndices) {
            BioLog.w("AndroidNDKCamera2", "invalidate indices "+requestIndices);
            return;
        }

        synchronized (mLock) {
            if (mRequestIndices != requestIndices) {
                mRequestIndices = requestIndices;
                BioLog.d("AndroidNDKCamera2", "new request indices "+requestIndices);
                nativeSetRequestIndices(mNdkCamera, mRequestIndices);
            }
        }
    }

    public int getRequestIndices() {
        synchronized (mLock) {
            return mRequestIndices;
        }
    }

    public void setPreviewSurface(Surface surface) {
        mPreviewSurface = surface;
    }

    public void setFaceSurface(Surface surface) {
        mFaceSurface = surface;
    }

    public void setCodeSurface(Surface surface) {
        mCodeSurface = surface;
    }

    /**
     * Throws IllegalAccessException if a face surface has been set; otherwise registers format and
     * size for FACE_REQUEST_INDEX and returns native code's result.
     */
    public boolean setFaceDataInfo(int receivedDataFormat, int width, int height) throws IllegalAccessException {
        if(mFaceSurface != null){
            throw new IllegalAccessException("Face Surface is not null");
        }
        synchronized (mLock) {
            return setNativeDataInfo(mNdkCamera, FACE_REQUEST_INDEX, receivedDataFormat, width, height);
        }
    }


    /**
     * Same rule as setFaceDataInfo, applied to the code surface and CODE_REQUEST_INDEX.
     */
    public boolean setCodeDataInfo(int receivedDataFormat, int width, int height) throws IllegalAccessException {
        if(mCodeSurface != null){
            throw new IllegalAccessException("Code surface is not null");
        }
        synchronized (mLock) {
            return setNativeDataInfo(mNdkCamera, CODE_REQUEST_INDEX, receivedDataFormat, width, height);
        }
    }

    /**
     * Sets format and size for any request index, with no surface check.
     */
    public boolean setRequestImage(int requestIndex, int receivedDataFormat, int width, int height) {
        synchronized (mLock) {
            return setNativeDataInfo(mNdkCamera, requestIndex,receivedDataFormat, width, height);
        }
    }

    /**
     * All four values are fractions in [0, 1]; any one outside that range, such as focalX 1.2, is
     * logged and nothing is sent.
     */
    public void setMeteringArea(float focalX, float focalY, float width, float height) {
        if (focalX < 0f || focalX > 1f
                || focalY < 0f || focalY > 1f
                || width < 0f || width > 1f
                || height < 0f || height > 1f) {
            BioLog.e("AndroidNDKCamera2", "Requested metering areas are malformed");
            return;
        }

        nativeSetMeteringArea(mNdkCamera,focalX,focalY,width,height);
    }

    /**
     * Surfaces are handed to native code only here, so a surface set after this call takes effect
     * on the next startCapture.
     */
    public void startCapture() {
        BioLog.d("AndroidNDKCamera2", "startCapture ");
        if (0 == mNdkCamera) {
            return;
        }

        synchronized (mLock) {
            setNativeSurfaces(mNdkCamera, mPreviewSurface, mFaceSurface, mCodeSurface);
        }

        nativeStartPreview(mNdkCamera,true);
    }

    public void stopCapture() {
        if (0 == mNdkCamera) {
            return;
        }

        nativeStartPreview(mNdkCamera, false);
    }

    /**
     * Zeroing the pointer makes a repeated close do nothing and makes startCapture and stopCapture
     * return early.
     */
    public void close() {
        if (0 != mNdkCamera) {
            nativeRelease(mNdkCamera);

            mNdkCamera = 0;
        }
    }

    /**
     * Native code returns comma-separated WxHxF text for splitSize to parse; the result is null if
     * that text is null or yields no valid entry.
     */
    public List<PreviewSize> getSupportedPreviewSizes(int imageFormat) {
        return splitSize(nativeGetSupportedImageFormat(mNdkCamera, imageFormat));
    }

    /**
     * Leaves the code and face library names empty.
     */
    public void setSoFun(int checkCode ,String yuvSoName) {
        setSoFun(checkCode,yuvSoName, "","");
    }

    public void setSoFun(int checkCode ,String yuvSo, String codeSO, String faceSo) {

        nativeSetSoFun(mNdkCamera,checkCode,yuvSo, codeSO, faceSo);
    }

    /**
     * Input is comma-separated "WxHxF" entries. "640x480x1" becomes width 640, height 480,
     * stride 1, timestamp 0.
     */
    private ArrayList<PreviewSize> splitSize(String str) {
        if (str == null) return null;
        // Example: "640x480x1,320x240x1" gives two sizes; an entry strToSize rejects is skipped,
        // and if none remain the result is null rather than an empty list.
        TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
        splitter.setString(str);
        ArrayList<PreviewSize> sizeList = new ArrayList<PreviewSize>();
        for (String s : splitter) {
            PreviewSize size = strToSize(s);
            if (size != null) sizeList.add(size);
        }
        if (sizeList.size() == 0) return null;
        return sizeList;
    }

    /**
     *  String -> Size
     */
    private PreviewSize strToSize(String str) {
        if (TextUtils.isEmpty(str)) return null;
        // Needs at least three x-separated parts, so "640x480" is logged and gives null; extra
        // parts are ignored, and a non-numeric part throws NumberFormatException.
        String[] split = str.split("x");
        if (split.length >= 3) {
            String width = split[0];
            String height = split[1];
            String format = split[2];
            return new PreviewSize(Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(format), 0);
        }
        BioLog.e("AndroidNDKCamera2", "Invalid size parameter string=" + str);

        return null;

    }

    public void dumpImage(){
        nativeDumpImage(mNdkCamera);
    }
}
