/*
 * Two-button choice dialog that passes taps on to a SelectCallBack. onCreate runs on the first
 * show(), sets layout_dialog_choose, and wires cancel and sure to callBack.cancel() and
 * callBack.sure(). The taps do not close the dialog themselves, so the callback decides whether to
 * dismiss it. The text setters need the views found in onCreate and so work only after show().
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.calvenor.krunner.R;

/**
 * introtion: 确定/取消选择对话框
 */

public class SelectDialog extends AlertDialog {

    TextView cancel;
    TextView sure;
    SelectCallBack callBack;

    public SelectDialog(Context context,SelectCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    public SelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SelectDialog(Context context,@StyleRes int themeResId,SelectCallBack callBack) {
        super(context, themeResId);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_choose);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
        // Each button only forwards to the callback; nothing here dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
            }
        });
    }

    public void setCancelText(@StringRes int textResId){
        cancel.setText(textResId);
    }

    public void setSureText(@StringRes int textResId){
        sure.setText(textResId);
    }

    /**
     * Implemented by the caller; cancel() and sure() each run on a tap of the matching button.
     */
    public interface SelectCallBack{
        void cancel();
        void sure();
    }
}
