package com.alipay.zoloz.hardware.camera.widget.permission;

import static android.Manifest.permission.CAMERA;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.alipay.zoloz.hardware.camera.widget.PermissionCameraSurfaceView;

public class PermissionFragment extends Fragment {
    static final String FRAGMENT_TAG = "camera.permission.manager.fragment.tag";
    private final int requestCode = 100;
    /**
     * Starts true and turns false only after a check finds the camera permission denied; onResume
     * and onPause act only while it is false.
     */
    private boolean permissionGranted = true;

    private PermissionCameraSurfaceView preview;

    /**
     * Set the preview and check the camera permission.
     * @param preview the permission camera preview
     */
    public void setPreview(PermissionCameraSurfaceView preview) {
        this.preview = preview;
        checkCameraPermission();
    }

    /**
     * Check if need to request permission.
     */
    private void checkCameraPermission() {
        if (shouldRequestPermission()) {
            permissionGranted = hasPermission(CAMERA);
        }
    }

    /**
     * @return true if permission granted by user.
     */
    public boolean getPermissionGranted() {
        return permissionGranted;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While permission is missing, the check runs again on every resume, so a grant made while
        // paused is picked up.
        if (!permissionGranted) {
            checkCameraPermission();
            preview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!permissionGranted) {
            // The preview stays hidden while paused without permission; onResume shows it again.
            preview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment releases the preview, so setPreview must run before the fragment is
        // destroyed or this throws.
        preview.release();
    }

    boolean hasPermission(String permission) {
        // Needs the fragment to be attached; getActivity() is null before that.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request the camera permission.
     */
    public void requestCameraPermission() {
        if (shouldRequestPermission()) {
            // Hidden while the request is pending; onRequestPermissionsResult makes it visible
            // again whatever the answer.
            preview.setVisibility(View.INVISIBLE);
            requestPermissions(new String[]{CAMERA},
                    requestCode);
        }
    }

    /**
     * Handle the result of the permission request.
     * @param requestCode the check code
     * @param permissions the requested permission
     * @param grantResults the grant result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored and leave the preview as it is.
        if (this.requestCode != requestCode) return;

        // an interrupted request delivers empty results
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A denial leaves the flag as it was; the preview is shown again either way.
            permissionGranted = true;
        }
        preview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private boolean shouldRequestPermission() {
        return true;
    }
}
