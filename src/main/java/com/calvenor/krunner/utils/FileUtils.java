/*
 * Builds paths under the app's cache directory and writes bitmaps there. getSavePath and
 * getSaveFile use the context from KRunnerApp.getContext(). Both go through getOwnCacheDirectory,
 * which makes the folder first so files can be written into it.
 */
package com.calvenor.krunner.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvenor.krunner.application.KRunnerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps under its cache folder: a folder like "/Krunner/cache/image/" is made
 * under the app's cache directory.
 */
public class FileUtils {

    public static File getOwnCacheDirectory(Context context, String folder) {
        // A leading slash, as in "/Krunner/cache/image/", still resolves under the cache
        // directory. The directory is returned whether or not mkdirs succeeded.
        File dir = new File(context.getCacheDir(), folder);
        dir.mkdirs();
        return dir;
    }

    public static String getSavePath(String folder) {
        return getOwnCacheDirectory(KRunnerApp.getContext(), folder).getAbsolutePath();
    }

    public static File getSaveFile(String folder, String fileName) {
        return new File(getOwnCacheDirectory(KRunnerApp.getContext(), folder), fileName);
    }

    /** Writes the bitmap as a JPEG to path; false when it cannot be written. */
    public static boolean bitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100. compress returns false if encoding or writing fails. A path that
            // cannot be opened throws FileNotFoundException, caught below.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
