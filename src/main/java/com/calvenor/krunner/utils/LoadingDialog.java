/*
 * Builds its spinner-and-text layout in code, so no layout resource is needed; callers show and
 * dismiss it like any Dialog.
 */
package com.calvenor.krunner.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog: a spinner and "加载中...".
 */
public class LoadingDialog extends Dialog {
    private boolean closeSelf = true;

    public LoadingDialog(Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // Padding is given in pixels, so it looks smaller on denser screens.
        content.setPadding(40, 40, 40, 40);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        content.addView(text);
        setContentView(content);
    }

    /**
     * Whether back press and an outside touch close the dialog.
     */
    public void setCloseSelf(boolean closeSelf) {
        this.closeSelf = closeSelf;
        // With false, only code can close the dialog, by dismiss or cancel.
        setCancelable(closeSelf);
        setCanceledOnTouchOutside(closeSelf);
    }
}
