/*
 * Empty RelativeLayout subclass; its only constructor takes a Context, so XML inflation cannot
 * create it.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class SwitchButton extends RelativeLayout {

    public SwitchButton(Context context) {
        super(context);
    }
}
