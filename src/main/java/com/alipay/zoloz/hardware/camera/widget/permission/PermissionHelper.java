/*
 * Wraps a headless PermissionFragment attached to the preview's activity so a camera preview can
 * ask for and query the camera permission; the constructor finds or adds the fragment and hands it
 * the preview, and later calls delegate to it.
 */
package com.alipay.zoloz.hardware.camera.widget.permission;

import android.app.Activity;
import android.app.FragmentManager;

import com.alipay.zoloz.hardware.camera.widget.PermissionCameraSurfaceView;

public class PermissionHelper {

    private PermissionFragment fragment;

    public PermissionHelper(PermissionCameraSurfaceView preview) {
        // The preview's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity)preview.getContext();
        fragment = findOrAddFragment(activity);
        fragment.setPreview(preview);
    }

    private PermissionFragment findOrAddFragment(Activity activity) {
        final FragmentManager fm = activity.getFragmentManager();
        PermissionFragment permissionFragment = (PermissionFragment)
                fm.findFragmentByTag(PermissionFragment.FRAGMENT_TAG);
        // Reuses a fragment already registered under the tag, so one activity keeps a single
        // instance across helpers.
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            fm.beginTransaction()
                    .add(permissionFragment, PermissionFragment.FRAGMENT_TAG)
                    .commit();
            // Runs the add now so the fragment is attached before setPreview makes it query the
            // activity for the permission.
            fm.executePendingTransactions();
        }
        return permissionFragment;
    }

    public void requestPermission() {
        fragment.requestCameraPermission();
    }

    /**
     * @return true if permission granted by user.
     */
    public boolean hasPermission() {
        return fragment.getPermissionGranted();
    }
}
