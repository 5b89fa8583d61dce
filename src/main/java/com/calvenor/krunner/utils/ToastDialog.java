/*
 * AlertDialog subclass with a custom layout holding an image, a title, a message and two text
 * buttons. The platform runs onCreate on the first show(), and onCreate sets the layout and finds
 * the views. Every setter must therefore be called after show(), since earlier calls reach null
 * fields. The cancel button cancels the dialog until cancelSetClick replaces that listener. The
 * sure button does nothing until sureSetClick gives it a listener.
 */
package com.calvenor.krunner.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.krunner.R;

public class ToastDialog extends AlertDialog {
    TextView message;
    ImageView dialogImg;
    TextView cancel;
    TextView sure;
    TextView title;

    public ToastDialog(Context context) {
        super(context);
    }

    public ToastDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ToastDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The ids are looked up in layout_alert_dialog, so each one must exist there or its field
     * stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog);
        dialogImg = (ImageView) findViewById(R.id.dialog_img);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
        message = (TextView) findViewById(R.id.message);
        title = (TextView) findViewById(R.id.title);

        // This is the default cancel action, and a later cancelSetClick call replaces it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * 设置dialog显示的文字
     * @param text
     */
    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * 确定事件
     * @param onClickListener
     */
    public void sureSetClick(View.OnClickListener onClickListener) {
        sure.setOnClickListener(onClickListener);
    }

    /**
     * 取消事件
     * @param onClickListener
     */
    public void cancelSetClick(View.OnClickListener onClickListener){
        // The new listener replaces the default one, so it must cancel the dialog itself if that
        // is still wanted.
        cancel.setOnClickListener(onClickListener);
    }

    public void setDialogImg(@DrawableRes int resId){
        dialogImg.setImageResource(resId);
    }

    public void setCancelText(@StringRes int textResId){
        cancel.setText(textResId);
    }

    public void setSureText(@StringRes int textResId){
        sure.setText(textResId);
    }

    public void setTitleText(@StringRes int textResId){
        title.setText(textResId);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setTitleVisiblity(int visiblity){
        title.setVisibility(visiblity);
    }
}
