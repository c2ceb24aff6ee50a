/*
 * Static helpers that list cameras through CameraManager. listBackCameraIds and collectCameraInfo
 * apply the same filter, keeping ids whose hardware level is not 2 and whose LENS_FACING is 0.
 * collectCameraInfo also records per-camera details and whether any camera offers output format
 * 35. It reports NDK support only when a filtered camera and that format both exist and
 * DegradeHelper.isSupported agrees. getOsBrand reads a vendor brand string by reflection and
 * returns an empty string when the class or method is missing.
 */
package com.alipay.zoloz.hardware.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class CameraUtils {
    /**
     * Returns an empty list when no cameras are listed. If CameraAccessException interrupts the
     * scan, ids added before it are kept.
     */
    public static ArrayList<String> listBackCameraIds(Context context) {
        ArrayList<String> backCameraIds = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameralist = manager.getCameraIdList();
            if (cameralist.length != 0) {
                for (String str : cameralist) {
                    CameraCharacteristics cc = manager.getCameraCharacteristics(str);
                    int[] formats = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputFormats();
                    int i = 0;
                    int length = formats.length;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (formats[i] == 35) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    int hardwareLevel = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue();
                    int facing = cc.get(CameraCharacteristics.LENS_FACING).intValue();
                    // The filter ignores the format scan above; only the hardware level and the
                    // facing decide membership.
                    if (hardwareLevel != 2 && facing == 0) {
                        backCameraIds.add(str);
                    }
                }
            }
        } catch (CameraAccessException error) {
            error.printStackTrace();
        }
        backCameraIds.size();
        return backCameraIds;
    }

    public static CameraSupportInfo collectCameraInfo(Context context) {

        CameraSupportInfo cameraSupportInfo = new CameraSupportInfo();
        cameraSupportInfo.details.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        boolean backCameraFound = true;
        boolean supportColor = false;
        ArrayList<String> backCameraIds = new ArrayList<>();
        try {
            String[] cameralist = manager.getCameraIdList();
            if (cameralist.length != 0) {
                for (String str : cameralist) {
                    CameraCharacteristics cc = manager.getCameraCharacteristics(str);
                    // supportColor becomes true if any listed camera, filtered or not, offers
                    // format 35.
                    for (int flag : cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputFormats()) {
                        if (flag == 35) {
                            supportColor = true;
                            break;
                        }
                    }
                    int hardwareLevel = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue();
                    int facing = cc.get(CameraCharacteristics.LENS_FACING).intValue();
                    if (hardwareLevel != 2 && facing == 0) {
                        backCameraIds.add(str);
                    }
                    // One entry per listed camera, keyed "camera" plus its id, holding its
                    // hardware level and facing.
                    cameraSupportInfo.details.put("camera" + str, ",deviceLevel:" + hardwareLevel + ",facing:" + facing);
                }
            }
        } catch (CameraAccessException error) {
            error.printStackTrace();
        }
        if (backCameraIds.size() == 0) {
            backCameraFound = false;
        }
        // Without a filtered camera or format 35, support is false and DegradeHelper is not
        // consulted.
        if (!backCameraFound || !supportColor) {
            cameraSupportInfo.details.put("isSupportNdk", "false");
            cameraSupportInfo.supportNdk = false;
        } else {
            cameraSupportInfo.supportNdk = DegradeHelper.isSupported(context);
            cameraSupportInfo.details.put("isSupportNdk", String.valueOf(cameraSupportInfo.supportNdk));
            // Calls DegradeHelper.isSupported a second time just to record its value in the
            // details.
            cameraSupportInfo.details.put("degradeData", String.valueOf(DegradeHelper.isSupported(context)));
        }
        return cameraSupportInfo;
    }

    /**
     * Invokes a static getOsBrand method on a vendor class looked up by name. Each of the caught
     * reflection failures, including an absent class, leaves the empty string.
     */
    public static String getOsBrand() {
        String brandName = "";
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            brandName = String.valueOf(clazz.getMethod("getOsBrand").invoke(clazz));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return brandName;
    }

}
