/*
 * Wraps an AlertDialog that shows a confirm layout with a message line and two text buttons.
 * show() sets the layout and only then looks up the three views. Every text and listener setter
 * therefore works only after show() has run, because the view fields are null before that. For the
 * cancel button, callers either pass their own listener or call setCancelDefaultListener, which
 * just cancels the dialog.
 */
package com.calvenor.krunner.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvenor.krunner.R;

/**
 * 添加确认?dialog
 */
public class ConformDialog {

    private AlertDialog myDialog;
    private TextView msg;
    private TextView cancel;
    private TextView conform;
    private Context mContext;
    public ConformDialog(Context context){
        mContext = context;
        myDialog = new AlertDialog.Builder(context).create();
    }
    /**
     * The isShowing check keeps a second call from setting the layout again while the dialog is
     * up. The layout is set after show() because AlertDialog builds its own content on the first
     * show(), and that would replace a layout set earlier.
     */
    public void show() {
        if (!myDialog.isShowing()) {
            myDialog.show();
            myDialog.setContentView(R.layout.layout_conform_dialog1);
            myDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            myDialog.setCancelable(true);
            init();
        }
    }
    public void cancel() {
        if (myDialog != null) {
            myDialog.cancel();
        }
    }
    /**
     * Looks the views up in the layout that show() has just set, so it must run after
     * setContentView.
     */
    private void init() {
        msg = (TextView) myDialog.findViewById(R.id.conform_msg);
        cancel = (TextView) myDialog.findViewById(R.id.conform_cancel);
        conform = (TextView) myDialog.findViewById(R.id.conform_conform);
    }
    public void setMessage(String message){
        msg.setText(message);
    }
    public void setCancelText(String cancelText){
        cancel.setText(cancelText);
    }
    public void setConfirmText(String confirmText){
        conform.setText(confirmText);
    }
    public void  setConformListener(View.OnClickListener onClickListener){
        conform.setOnClickListener(onClickListener);
    }
    public void setCancelListener(View.OnClickListener onClickListener){
        cancel.setOnClickListener(onClickListener);
    }
    /**
     * Installs a click listener on the cancel button that cancels the dialog.
     */
    public void setCancelDefaultListener(){
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });
    }

}
