// Stand-in for the AMap SDK class BitmapDescriptor, a marker icon (the AMap map renderer cannot run here).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public String toString() {
        return bitmap != null ? "bitmap " + getWidth() + "x" + getHeight()
                : resourceId != 0 ? "resource " + resourceId : "default marker";
    }
}
