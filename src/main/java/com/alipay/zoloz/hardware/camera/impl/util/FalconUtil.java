/*
 * Picks and applies one of up to four camera tweaks (minimum or maximum exposure compensation,
 * incandescent or cloudy-daylight white balance), and reads which frame types a workspace map asks
 * to collect. A static SparseArray maps indices to tweak names and is built once, from the first
 * Camera.Parameters it sees. mCurrentRandom holds the index last chosen and is shared by all
 * callers. setRandomCameraParams picks an index through getRandomCameraParams and writes the
 * matching setting onto the parameters; resetOriginCameraParams puts exposure back to 0 and white
 * balance to auto.
 */
package com.alipay.zoloz.hardware.camera.impl.util;

import android.hardware.Camera;
import android.util.SparseArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FalconUtil {
    public static final String CLOUDY_DAYLIGHT = "camera_param_cloudy_daylight";
    public static final String INCANDESCENT = "camera_param_incandescent";
    public static final String MAX_EXPOSURE = "camera_param_max_exposure";
    public static final String MIN_EXPOSURE = "camera_param_min_exposure";
    private static final String TAG = "FalconUtil";
    /**
     * Keys 0 and 1 always hold the exposure names; keys 2 and 3 exist only when the camera offers
     * both white-balance modes, so the size is 2 or 4.
     */
    private static SparseArray<String> mCameraParameterMap;
    /**
     * Index into mCameraParameterMap of the current tweak, -1 until a first choice is made.
     */
    public static int mCurrentRandom = -1;

    public static void initCameraParamMap(Camera.Parameters cameraParams) {
        if (mCameraParameterMap != null) {
            return;
        }
        mCameraParameterMap = new SparseArray<>();
        mCameraParameterMap.put(0, MIN_EXPOSURE);
        mCameraParameterMap.put(1, MAX_EXPOSURE);
        if (cameraParams.getSupportedWhiteBalance().contains("incandescent") && cameraParams.getSupportedWhiteBalance().contains("cloudy-daylight")) {
            mCameraParameterMap.put(2, INCANDESCENT);
            mCameraParameterMap.put(3, CLOUDY_DAYLIGHT);
        }
    }

    public static String getRandomCameraParams(Camera.Parameters cameraParams, boolean needRand) {
        if (mCameraParameterMap == null) {
            initCameraParamMap(cameraParams);
        }
        if (needRand) {
            mCurrentRandom = new SecureRandom().nextInt(mCameraParameterMap.size());
        } else if (mCurrentRandom % 2 == 1) {
            mCurrentRandom--;
        } else {
            mCurrentRandom++;
        }
        return mCameraParameterMap.get(mCurrentRandom);
    }

    public static Camera.Parameters setRandomCameraParams(Camera.Parameters cameraParams, boolean needRand) {
        getRandomCameraParams(cameraParams, needRand);
        String str = mCameraParameterMap.get(mCurrentRandom);
        // c stays 65535 unless the name matches; the hash case narrows the choice and equals
        // confirms it. 0 is cloudy-daylight, 1 is min exposure, 2 is max exposure and 3 is
        // incandescent; any other value leaves the parameters untouched.
        char c = 65535;
        switch (str.hashCode()) {
            case -2117715287:
                if (str.equals(CLOUDY_DAYLIGHT)) {
                    c = 0;
                    break;
                }
                break;
            case -1749155296:
                if (str.equals(MIN_EXPOSURE)) {
                    c = 1;
                    break;
                }
                break;
            case 2071385934:
                if (str.equals(MAX_EXPOSURE)) {
                    c = 2;
                    break;
                }
                break;
            case 2099866523:
                if (str.equals(INCANDESCENT)) {
                    c = 3;
                    break;
                }
                break;
        }
        if (c == 0) {
            cameraParams.setWhiteBalance("cloudy-daylight");
        } else if (c != 1) {
            if (c != 2) {
                if (c == 3) {
                    cameraParams.setWhiteBalance("incandescent");
                }
            } else {
                cameraParams.setExposureCompensation(cameraParams.getMaxExposureCompensation());
            }
        } else {
            cameraParams.setExposureCompensation(cameraParams.getMinExposureCompensation());
        }
        return cameraParams;
    }

    public static Camera.Parameters resetOriginCameraParams(Camera.Parameters cameraParams) {
        cameraParams.setExposureCompensation(0);
        cameraParams.setWhiteBalance("auto");
        return cameraParams;
    }

    public static String getCurrentCameraParam() {
        SparseArray<String> sparseArray = mCameraParameterMap;
        // Before the map is built this returns an empty string.
        return sparseArray == null ? "" : sparseArray.get(mCurrentRandom);
    }

    public static boolean needCollectScreen(Map<String, Object> workspace) {
        return getFrameTypes(workspace).contains("screen");
    }

    public static boolean needCollectCameraFrame(Map<String, Object> workspace) {
        return getFrameTypes(workspace).contains("camera_params");
    }

    public static boolean needCollectCameraResolutionFrame(Map<String, Object> workspace) {
        return getFrameTypes(workspace).contains("camera_param_resolution");
    }

    public static List<String> getFrameTypes(Map<String, Object> workspace) {
        // frameType holds names joined by ';', so "screen;camera_params" makes needCollectScreen
        // and needCollectCameraFrame true; a missing or non-string value gives an empty list,
        // which makes every needCollect check false.
        return (workspace.containsKey("frameType") && (workspace.get("frameType") instanceof String)) ? Arrays.asList(((String) workspace.get("frameType")).split(";")) : new ArrayList();
    }
}
