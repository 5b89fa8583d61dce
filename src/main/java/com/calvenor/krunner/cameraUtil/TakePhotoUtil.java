/*
 * Static helpers that start Matisse or the system camera. The caller receives the result in its
 * onActivityResult under the request code passed here.
 */
package com.calvenor.krunner.cameraUtil;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

/**
 * Opens the camera, or the image picker with the camera offered, for a result.
 */
public class TakePhotoUtil {

    /**
     * Request code of takeAndChoosePhoto(Activity,int), handled in the caller's onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 1023;

    /**
     * FileProvider authority used in both capture strategies. It must match the provider the app
     * declares for the captured file's URI.
     */
    public static final String AUTHORITY = "com.calvenor.krunner.fileprovider";

    /**
     * Picks up to max images, or takes one; read them with Matisse.obtainPathResult.
     */
    public static void takeAndChoosePhoto(Activity activity, int max) {
        takeAndChoosePhoto(activity, max, REQUEST_CODE_CHOOSE);
    }

    /**
     * Images only, with numbered selection and a camera entry. The captured file goes through the
     * non-public CaptureStrategy with AUTHORITY.
     */
    public static void takeAndChoosePhoto(Activity activity, int max, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, AUTHORITY))
                .maxSelectable(max)
                .forResult(requestCode);
    }

    /**
     * Takes one photo; its file is mediaStoreCompat.getCurrentPhotoPath() once the result is OK.
     */
    public static void takePhoto(Activity activity, MediaStoreCompat mediaStoreCompat, int requestCode) {
        // The capture file's path is kept in mediaStoreCompat, so the caller must keep that same
        // instance until the result arrives.
        mediaStoreCompat.dispatchCaptureIntent(activity, requestCode);
    }
}
