// Stand-in for Matisse (com.zhihu.matisse): an image picker over the system picker and camera.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Result extra: the chosen images as a String ArrayList of file paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** The camera output of the picker opened last, used when its result carries no image. */
    static String capturePath;
    private static Context appContext;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * The chosen images as Uris: the paths of EXTRA_RESULT_SELECTION_PATH, else the result's
     * clip data or data Uri, else the photo the camera took. Empty when there is none.
     */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse returns the list stored under its own result extra, which is null when that
        // extra is absent; this builds a new list, so it is empty instead of null.
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH) != null) {
            for (String path : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH)) {
                uris.add(Uri.fromFile(new File(path)));
            }
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (capturePath != null && new File(capturePath).length() > 0) {
            uris.add(Uri.fromFile(new File(capturePath)));
        }
        return uris;
    }

    /** The chosen images as file paths; a content Uri is first copied into the cache folder. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else {
                // Matisse's obtainPathResult only returns the paths stored in its extra. This copy
                // is the stub's own: each call writes a new file under cache/matisse and throws
                // IllegalStateException if the Uri cannot be read.
                paths.add(copyToCache(uri));
            }
        }
        return paths;
    }

    private static String copyToCache(Uri uri) {
        File dir = new File(appContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            throw new IllegalStateException("无法读取图片: " + uri, e);
        }
        return file.getAbsolutePath();
    }
}
