/*
 * Chooses preview sizes and which camera to open. The size methods sort the caller's list in place
 * with SizeComparator (width, then height, ascending) and pick from it. selectCamera takes the
 * first camera1 id with the wanted facing, records counts and ids in the selection's extras, and,
 * on devices reporting more than two cameras, asks camera2 for sensor sizes and switches to the
 * largest sensor with that facing. Camera lookups catch failures and report -1 or a partial map
 * instead of throwing.
 */
package com.alipay.zoloz.hardware.camera.selector;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.model.CameraSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CameraSelector {
    /**
     * Lazily created singleton; creation and reads happen under the class lock.
     */
    private static CameraSelector instance;
    private SizeComparator sizeComparator = new SizeComparator();

    private CameraSelector() {
    }

    public static CameraSelector getInstance() {
        synchronized (CameraSelector.class) {
            if (instance != null) {
                return instance;
            }
            instance = new CameraSelector();
            return instance;
        }
    }

    public Size selectBestSize(List<Size> list, float standardRatio, int minL, int maxL) {
        if (list == null) {
            return null;
        }
        // Sorting in place also fixes the fallback: the last item of list is its largest size.
        Collections.sort(list, this.sizeComparator);
        // Keeps sizes whose width and height both lie within [minL, maxL]; if none do, the largest
        // size overall is returned.
        List<Size> filterList = filterList(list, new SizeRangeFilter(this, maxL, minL));
        if (filterList.isEmpty()) {
            return list.get(list.size() - 1);
        }
        // Scans from the largest size down and takes the first whose aspect ratio, in either
        // orientation, is within 0.2 of standardRatio. With 1.333, 1280x720 gives 1.778 and
        // 0.5625, both off by more than 0.2, while 640x480 gives 1.333 and passes. If none passes,
        // the largest size in range is used.
        for (int i = filterList.size() - 1; i >= 0; i--) {
            Size size = filterList.get(i);
            if (Math.min(Math.abs(((float) size.width / size.height) - standardRatio), Math.abs(((float) size.height / size.width) - standardRatio)) <= 0.2f) {
                return size;
            }
        }
        return filterList.get(filterList.size() - 1);
    }

    private static <T> List<T> filterList(List<T> oldList, ItemFilter<T> filter) {
        ArrayList arrayList = new ArrayList();
        for (T t : oldList) {
            if (filter.accept(t)) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    /**
     * Returns the smallest size, by the same order, with width >= minWidth and height >= minHeight;
     * if none is that large, it returns the largest size. A null or empty list gives null.
     */
    public Size selectPreviewSize(List<Size> list, int minWidth, int minHeight) {
        if (list != null && !list.isEmpty()) {
            Size size = null;
            Collections.sort(list, this.sizeComparator);
            for (Size size2 : list) {
                if (size2.width >= minWidth && size2.height >= minHeight) {
                    BioLog.i("PreviewSize:w = " + size2.width + "h = " + size2.height);
                    size = size2;
                    break;
                }
            }
            return (size != null || list.size() <= 0) ? size : list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * Facing 1 is CameraInfo.CAMERA_FACING_FRONT; returns the first such id, or -1 when there is
     * none or the camera calls throw.
     */
    private static int findFrontCameraId() {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            CameraInfo cameraInfo = new CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 1) {
                    return i;
                }
            }
            return -1;
        } catch (Throwable unused) {
            return -1;
        }
    }

    /**
     * Keys are "cameraCnt" plus "backCamera_<id>" or "frontCamera_<id>" for each camera, with any
     * facing other than 0 counted as front; an error partway keeps the entries already added.
     */
    private static HashMap<String, String> getCameraInfoMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            hashMap.put("cameraCnt", String.valueOf(numberOfCameras));
            CameraInfo cameraInfo = new CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 0) {
                    hashMap.put("backCamera_" + i, String.valueOf(i));
                } else {
                    hashMap.put("frontCamera_" + i, String.valueOf(i));
                }
            }
        } catch (Throwable unused) {
        }
        return hashMap;
    }

    /**
     * Same scan as findFrontCameraId, but for facing 0, CAMERA_FACING_BACK.
     */
    public static int findBackCameraId() {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            CameraInfo cameraInfo = new CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 0) {
                    return i;
                }
            }
            return -1;
        } catch (Throwable unused) {
            return -1;
        }
    }

    public static int getFrontCameraId() {
        return findFrontCameraId();
    }

    public static CameraSelection selectCamera(Context context, int facing, int numberOfCameras) {
        CameraSelection cameraSelection = new CameraSelection();
        cameraSelection.extras.put("cameraNumbers", String.valueOf(numberOfCameras));
        cameraSelection.extras.put("cameraFacing", facing == 0 ? "back" : "front");
        int selectedCameraId = facing == 0 ? findBackCameraId() : findFrontCameraId();
        cameraSelection.extras.put("selectCameraId", String.valueOf(selectedCameraId));
        cameraSelection.extras.putAll(getCameraInfoMap());
        cameraSelection.cameraId = selectedCameraId;
        // Two or fewer cameras keep the camera1 choice. More cameras trigger the camera2 sensor
        // comparison, which starts from this selection and only ever overwrites cameraId.
        return numberOfCameras <= 2 ? cameraSelection : selectCameraWithSensors(context, selectedCameraId, facing, numberOfCameras, cameraSelection);
    }

    private static CameraSelection selectCameraWithSensors(Context context, int idFromSys, int facing, int numberOfCameras, CameraSelection cameraSelection) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList = cameraManager.getCameraIdList();
            ArrayList arrayList = new ArrayList();
            for (String cameraId : cameraIdList) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                int lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING).intValue();
                // Camera1 facing 0 (back) corresponds to camera2 LENS_FACING 1, and vice versa
                if (lensFacing == (facing == 0 ? 1 : 0)) {
                    arrayList.add(new CameraItem(Integer.parseInt(cameraId), cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)));
                }
            }
            // largest sensor first
            Collections.sort(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                cameraSelection.extras.put("sensorItem" + i, ((CameraItem) arrayList.get(i)).toString());
            }
            // Camera2 ids are parsed as integers. The largest sensor's id is taken only if it is
            // below the camera1 count; otherwise the camera1 id stays. With no matching camera,
            // get(0) throws and the catch returns the selection unchanged, as it also does for a
            // non-numeric id.
            if (((CameraItem) arrayList.get(0)).cameraId >= numberOfCameras) {
                cameraSelection.extras.put("cameraID >= cameraNumber, adjust:", String.valueOf(idFromSys));
                return cameraSelection;
            }
            cameraSelection.cameraId = ((CameraItem) arrayList.get(0)).cameraId;
            cameraSelection.extras.put("cameraID < cameraNumber, adjust:", String.valueOf(cameraSelection.cameraId));
            return cameraSelection;
        } catch (Exception e) {
            BioLog.e(e);
            return cameraSelection;
        }
    }

    static class CameraItem implements Comparable {
        int cameraId;
        SizeF sizeF;

        public CameraItem(int cameraId, SizeF sizeF) {
            this.cameraId = cameraId;
            this.sizeF = sizeF;
        }

        public long getArea() {
            // Physical sensor size is in millimetres; scaling each side by 100000 keeps the
            // fractions when cast to long, so 4.8 x 3.6 becomes 480000 x 360000 = 172800000000.
            return (long) (this.sizeF.getWidth() * 100000.0f * this.sizeF.getHeight() * 100000.0f);
        }

        public int compareArea(CameraItem cameraItem) {
            // Returns a positive value when the other sensor is larger, so an ascending sort puts
            // larger sensors first; equal areas put the lower cameraId first.
            long area = cameraItem.getArea() - getArea();
            if (area == 0) {
                return this.cameraId - cameraItem.cameraId;
            }
            return area > 0 ? 1 : -1;
        }

        @Override // java.lang.Comparable
        public int compareTo(Object obj) {
            return compareArea((CameraItem) obj);
        }

        @Override // java.lang.Object
        public String toString() {
            return "CameraItem{cameraId=" + this.cameraId + ", mSizeF=" + this.sizeF + '}';
        }
    }

    public class SizeComparator implements Comparator {
        @Override // java.util.Comparator
        public int compare(Object obj, Object obj2) {
            return compareSizes((Size) obj, (Size) obj2);
        }

        public int compareSizes(Size size, Size size2) {
            int width1 = size.width;
            int width2 = size2.width;
            if (width1 == width2) {
                // Equal widths order by height, so 1280x720 sorts before 1280x960.
                return size.height - size2.height;
            }
            return width1 > width2 ? 1 : -1;
        }
    }
}
