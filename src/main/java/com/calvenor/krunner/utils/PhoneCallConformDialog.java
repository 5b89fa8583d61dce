/*
 * Asks the user to confirm before calling the number given at construction. show() sets the
 * confirm layout, then init() fills in the fixed "sure to call" message and wires both buttons.
 * Cancel closes the dialog. Confirm builds an ACTION_CALL intent for tel:number, starts it and
 * closes the dialog, but only when CALL_PHONE is already granted. Otherwise the tap does nothing
 * and the dialog stays open.
 */
package com.calvenor.krunner.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.calvenor.krunner.R;

/**
 * 点击拨号后的确认dialog
 */
public class PhoneCallConformDialog {

    private AlertDialog myDialog;
    private TextView msg;
    private TextView cancel;
    private TextView conform;
    private Context mContext;
    private String phoneNo;


    public PhoneCallConformDialog(Context context,String phoneNo) {
        mContext = context;
        myDialog = new AlertDialog.Builder(context).create();
        this.phoneNo = phoneNo;
    }

    /**
     * The isShowing guard stops a second show() from running init() again. The layout is set after
     * show() because AlertDialog builds its own content when it is first shown.
     */
    public void show() {
        if (!myDialog.isShowing()) {
            myDialog.show();
            myDialog.setContentView(R.layout.layout_conform_dialog);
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

    private void init() {
        msg = (TextView) myDialog.findViewById(R.id.conform_msg);
        cancel = (TextView) myDialog.findViewById(R.id.conform_cancel);
        conform = (TextView) myDialog.findViewById(R.id.conform_conform);
        msg.setText(mContext.getResources().getString(R.string.sure_to_call));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is appended to the tel: scheme as it is, with no encoding.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                // 开启系统拨号器
                int checkCallPhonePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                // No permission request is made here; a denied permission simply skips the call.
                if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(intent);
                    cancel();
                }
            }
        });
    }

}
