package com.calvenor.krunner.map.util;

import android.graphics.Color;

/**
 * Const for map.
 */
public class Const {

    /**
     * stroke color
     */
    public static final int STROKE_COLOR = Color.argb(255, 156, 156, 255);
    /**
     * fill color
     */
    public static final int FILL_COLOR = Color.argb(77, 108, 195, 255);
    /**
     * stroke width
     */
    public static final float STROKE_WIDTH = 4f;
}
