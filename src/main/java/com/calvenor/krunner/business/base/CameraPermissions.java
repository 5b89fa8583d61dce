/*
 * Holds one activity and one callback for the life of the object; cameraCheck can be called again
 * after the permission reply, and once granted it runs the callback directly.
 */
package com.calvenor.krunner.business.base;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.calvenor.krunner.utils.permissionutils.PermissionUtil;

/**
 * Checks the camera permission before a screen takes a picture or scans: granted, the screen's
 * doCameraThings runs at once; else the permission is asked for with request code 0, and the
 * screen's onRequestPermissionsResult carries on.
 */
public class CameraPermissions {
    private final Activity activity;
    private final cameraInterface callback;

    public interface cameraInterface {
        void doCameraThings();
    }

    public CameraPermissions(Activity activity, cameraInterface callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void cameraCheck() {
        if (PermissionUtil.hasSelfPermissions(activity, Manifest.permission.CAMERA)) {
            callback.doCameraThings();
        } else {
            // The reply goes to the activity's own onRequestPermissionsResult, not to this class;
            // nothing here reads request code 0 back.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }
}
