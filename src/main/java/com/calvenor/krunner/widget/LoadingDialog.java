/*
 * Shows a loading dialog that cannot be cancelled. onCreate sets its layout, makes the window
 * background transparent and centers it, looks up its views and starts the loading animation.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.calvenor.krunner.R;

/**
 * 请求对话框
 */
public class LoadingDialog extends AlertDialog {

    private TextView title;
    private TextView message;
    private LoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_request_charge);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        // This runs after construction, so even the constructor that takes a cancelable flag ends
        // up with back-key and outside cancellation turned off.
        setCancelable(false);
        title = (TextView) findViewById(R.id.charge_title);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        message = (TextView) findViewById(R.id.charge_prompt);
        loadingView.start();
    }
}
