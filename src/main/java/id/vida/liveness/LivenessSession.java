/*
 * Holds the state of one liveness run: request, listener, detection and UI options, logger,
 * response, token, session id, retry limit, threshold, frame count, language and API base URL. It
 * also keeps captured face images keyed both by GestureData and by Gestures. All fields are
 * public, and the class adds native get and set by int key and a native reset. getInstance is a
 * static native accessor paired with the public static instance field.
 */
package id.vida.liveness;

import id.vida.liveness.config.VidaFaceDetectionOption;
import id.vida.liveness.config.VidaUICustomizationOption;
import id.vida.liveness.constants.Gestures;
import id.vida.liveness.dto.VidaLivenessRequest;
import id.vida.liveness.dto.VidaLivenessResponse;
import id.vida.liveness.listeners.VidaLivenessListener;
import id.vida.liveness.listeners.VidaLogger;

import java.util.ArrayList;
import java.util.HashMap;

import liveness.Loader;

public final class LivenessSession {
    public static LivenessSession instance;

    public HashMap<GestureData, CroppedFaceImage> stepsByType;
    public HashMap<Gestures,CroppedFaceImage> gestureSteps;
    /**
     * A raw ArrayList, so the compiler does not check its element type.
     */
    public ArrayList stepList;

    public GestureData currentGesture;

    public VidaLivenessListener listener;
    public VidaLivenessRequest request;
    public VidaFaceDetectionOption faceDetectionOption;
    public VidaUICustomizationOption uiCustomization;
    public VidaLogger logger;
    public VidaLivenessResponse response;
    public String sessionToken;
    public int maxRetries;
    public float threshold;
    public String apiBaseUrl;
    public String language;
    public String sessionId;
    /**
     * Primitive fields start at 0, 0.0f and false until something sets them.
     */
    public int frameCount;
    public SensingController state;

    public boolean active;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1935913275);
    }

    public LivenessSession() {
        Object[] os = $liveness$B6aa27ff6();
        $liveness$E6aa27ff6(this, os);
    }

    private static native Object[] $liveness$B6aa27ff6();

    private static native void $liveness$E6aa27ff6(Object instance, Object values);

    public static native LivenessSession getInstance();

    public final native Object get(int key);

    public final native void set(int key, Object value);

    public final native void reset();
}
