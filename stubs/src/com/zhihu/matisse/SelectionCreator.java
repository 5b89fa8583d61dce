// Stand-in for Matisse SelectionCreator: the picker's options, then forResult opens it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Numbered selection marks; the system picker draws its own, so this changes nothing. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Also offer the camera (needs a captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    /** More than 1 lets the picker return several images. */
    public SelectionCreator maxSelectable(int max) {
        // Matisse caps the selection at this number. Here it only turns multiple selection on or
        // off, so the system picker may return more images.
        maxSelectable = max;
        return this;
    }

    /**
     * Opens the system image picker (ACTION_GET_CONTENT); with capture on, a chooser that also
     * offers the camera. Read the result with Matisse.obtainResult/obtainPathResult.
     */
    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeTypeName;
        }
        pick.setType(types.length == 1 ? types[0] : "image/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Intent intent = pick;
        Matisse.capturePath = null;
        // Matisse throws when capture is on without a CaptureStrategy; here the camera is just
        // left out of the chooser.
        if (capture && captureStrategy != null) {
            MediaStoreCompat compat = new MediaStoreCompat(activity);
            compat.setCaptureStrategy(captureStrategy);
            Intent captureIntent = compat.createCaptureIntent();
            Matisse.capturePath = compat.getCurrentPhotoPath();
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
