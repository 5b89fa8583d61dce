/*
 * Two static helpers for the camera-based audit screens. freshFileProvider empties FileProvider's
 * static root cache by reflection. takePhoto answers an activity's pending capture request by
 * writing a JPEG where the request's output Uri points, then returning RESULT_OK. Tests call
 * freshFileProvider before any capture and takePhoto right after the click that starts one.
 */
package com.calvenor.krunner.business.mine.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

/** What the audit, credit and company-rent tests share: the camera, and the server's data kept as found. */
final class AuditKit {
    private AuditKit() {
    }

    /**
     * Forgets the file roots FileProvider keeps from an earlier test: each test has its own
     * folders, and the provider would refuse the camera's output file under them.
     */
    static void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // The map is locked on itself while it is cleared.
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** Plays the camera for the activity's last capture request: writes a photo to the file its output names and returns OK. */
    static void takePhoto(Activity activity) throws Exception {
        // Consumes the next recorded for-result start, so each takePhoto call must follow its own
        // capture click.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Only the Uri's last path segment is used, placed in the external Pictures folder, or in
        // the files folder when that is null, so the output must name a file directly in that
        // folder.
        OutputStream out = new FileOutputStream(new File(dir == null ? activity.getFilesDir() : dir, output.getLastPathSegment()));
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result Intent carries nothing; the photo is reachable only through the file written
        // above.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }
}
