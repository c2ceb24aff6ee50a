/*
 * Picks a camera id and a preview size for AndroidNdkCamera, working from the ids that
 * CameraUtils.listBackCameraIds returns. getInstance builds one process-wide instance, and only
 * when that list is non-empty; otherwise it throws. The list stays in a static field, and later id
 * lookups walk it. selectPreviewSize sorts candidate sizes by width and takes the first one at
 * least the requested height whose aspect ratio is within 0.03 of the target.
 */
package com.alipay.zoloz.hardware.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.alipay.zoloz.hardware.log.HdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CameraSelector {
    /**
     * Filled in getInstance; findCameraIdByFacing scans it in list order.
     */
    private static ArrayList<String> backCameraIds = new ArrayList<>();
    private static CameraSelector instance = null;
    private static Map<String, Integer> facingById = null;
    private SizeComparator sizeComparator = new SizeComparator();
    private Context context = null;
    private ArrayList<Object> unusedList = new ArrayList<>();

    private CameraSelector(Context context) {
        this.context = context;
    }

    /**
     * Orders by width only, so sizes with equal widths compare equal, and because Collections.sort
     * is stable they keep their input order.
     */
    class SizeComparator implements Comparator {
        private SizeComparator() {
        }

        @Override
        public int compare(Object object1, Object object2) {
            return compareByWidth((SmileCamera.PreviewSize) object1, (SmileCamera.PreviewSize) object2);
        }

        public int compareByWidth(SmileCamera.PreviewSize size1, SmileCamera.PreviewSize size2) {
            if (size1.width == size2.width) {
                return 0;
            }
            if (size1.width > size2.width) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * Returns null when context is null or when the camera manager throws CameraAccessException.
     */
    public static CameraCharacteristics getCameraCharacteristics(Context context, String cameraId) {
        if (context == null) {
            return null;
        }
        CameraCharacteristics cc = null;
        try {
            cc = ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
        }
        return cc;
    }

    /**
     * Once an instance exists, later calls return it and ignore their context argument. While the
     * filtered list is empty, each call queries the cameras again and throws
     * IllegalAccessException.
     */
    public static CameraSelector getInstance(Context context) throws IllegalAccessException {
        if (instance == null) {
            backCameraIds = CameraUtils.listBackCameraIds(context);
            if (backCameraIds.size() == 0) {
                throw new IllegalAccessException();
            }
            instance = new CameraSelector(context);
        }
        return instance;
    }

    public SmileCamera createCamera(String cameraId, SmileCamera.StateCallback cb, Handler handler) {
        return new SmileCamera(cameraId, cb, handler);
    }

    public String getDefaultCameraId() {
        // Looks for the first listed id whose LENS_FACING value is 0.
        return findCameraIdByFacing(0);
    }

    /**
     * Returns the first listed id whose LENS_FACING equals facing. Returns "-1" when none matches
     * or when any lookup throws, since the Throwable is caught and only printed.
     */
    private String findCameraIdByFacing(int facing) {
        CameraManager manager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        try {
            Iterator<String> iterator = backCameraIds.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String id = iterator.next();
                CameraCharacteristics cc = manager.getCameraCharacteristics(id);
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null) {
                    if (lensFacing.intValue() == facing) {
                        return id;
                    }
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return "-1";
    }

    /**
     * Returns null for a null list. For example, with viewHeight 480 and ratio 1.33, the sorted
     * list [320x240, 640x480, 1280x720] marks 320x240 as short and 640x480 as the first match, so
     * 640x480 is returned.
     */
    public SmileCamera.PreviewSize selectPreviewSize(List<SmileCamera.PreviewSize> previewSizeList, float viewRatio, int viewHeight) {
        int selectedIdx;
        if (previewSizeList == null) {
            return null;
        }
        // Sorts the caller's list in place, so the caller sees the new order.
        Collections.sort(previewSizeList, this.sizeComparator);
        Map<String, String> extras = new HashMap<>();
        int matchingIdx = -1;
        int smallSizeIdx = -1;
        int sizeIdx = 0;
        for (SmileCamera.PreviewSize size : previewSizeList) {
            extras.put("resolution" + sizeIdx, size.width + "*" + size.height);
            // smallSizeIdx starts at -1 and rises once per size shorter than viewHeight, ending at
            // that count minus one. When the short sizes sort first, this is the index of the last
            // short size.
            if (size.height < viewHeight) {
                smallSizeIdx++;
            } else if (isAspectRatioMatch(size, viewRatio)) {
                HdLog.log("PreviewSize:w = " + size.width + "h = " + size.height);
                if (matchingIdx < 0) {
                    matchingIdx = sizeIdx;
                }
            }
            sizeIdx++;
        }
        // Priority: the first ratio match, then the short-size index, and otherwise the last,
        // widest size.
        if (matchingIdx >= 0) {
            selectedIdx = matchingIdx;
        } else if (smallSizeIdx >= 0) {
            selectedIdx = smallSizeIdx;
        } else {
            selectedIdx = previewSizeList.size() - 1;
        }
        extras.put("selected1", previewSizeList.get(selectedIdx).width + "*" + previewSizeList.get(selectedIdx).height);
        return previewSizeList.get(selectedIdx);
    }

    private boolean isAspectRatioMatch(SmileCamera.PreviewSize size, float viewRatio) {
        // For example, 640/480 = 1.333 is within 0.03 of 1.33, while 1280/720 = 1.778 is not.
        return Math.abs((((float) size.width) / size.height) - viewRatio) <= 0.03;
    }
}
