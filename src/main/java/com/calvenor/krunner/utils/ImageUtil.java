/*
 * Shrinks image files into JPEG with the Compressor library. The result is either written to the
 * app's image cache folder or returned as a Bitmap. The short overloads first read only the image
 * bounds. They then pass a fraction of the original size as the maximum width and height to the
 * overloads that take an explicit size.
 */
package com.calvenor.krunner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class ImageUtil {

    /**
     * inJustDecodeBounds fills outWidth and outHeight without loading any pixels. A 4000x3000
     * photo gives a limit of 1000x750.
     */
    public static File compressToFile(Context context,File sourceFile, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
        return compressToFile(context,sourceFile, fileName, options.outWidth / 4,
                options.outHeight / 4);
    }

    /**
     * Writes a quality-75 JPEG under fileName in the /Krunner/cache/image/ folder that
     * FileUtils.getOwnCacheDirectory returns. On IOException the source file is handed back
     * untouched instead.
     */
    public static File compressToFile(Context context, File sourceFile, String fileName, int width, int height) {
        try {
            return new Compressor(context)
                    .setMaxWidth(width)
                    .setMaxHeight(height)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(FileUtils.getOwnCacheDirectory(context,"/Krunner/cache/image/")
                            .getAbsolutePath())
                    .compressToFile(sourceFile, fileName);
        } catch (IOException e) {
            // An unreadable picture is uploaded as it is.
            return sourceFile;
        }
    }

    /**
     * Uses a third of each side as the limit, so a 3000x2400 image is capped at 1000x800.
     */
    public static Bitmap compressToBitmap(Context context,File sourceFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
        return compressToBitmap(context,sourceFile,options.outWidth / 3,
                options.outHeight / 3);
    }

    /**
     * Produces a quality-50 JPEG bitmap kept in memory and never written to disk.
     */
    public static Bitmap compressToBitmap(Context context, File sourceFile, int width, int height) {
        try {
            return new Compressor(context)
                    .setMaxWidth(width)
                    .setMaxHeight(height)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToBitmap(sourceFile);
        } catch (IOException e) {
            // Callers get null on IOException and must check for it before using the bitmap.
            return null;
        }
    }

}
