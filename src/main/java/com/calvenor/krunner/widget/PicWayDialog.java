/*
 * Builds a white vertical menu of three rows with dividers and wraps it in a DialogKit dialog. A
 * tap on any row first dismisses the dialog; row 0 then runs takePhoto, row 1 runs pickPhoto, and
 * the last row does nothing more. Both actions go through startActivityForResult on the hosting
 * activity, so that activity's onActivityResult receives the outcome.
 */
package com.calvenor.krunner.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * 选择照片方式: 相册 starts the picker with request code 1; 拍照 starts the camera with request
 * code 2, writing the photo to temp.jpg in external storage, where the caller reads it.
 */
public class PicWayDialog {
    private final Dialog dialog;
    private final Activity activity;

    public PicWayDialog(Context context) {
        // Any Context that is not an Activity fails this cast with a ClassCastException.
        activity = (Activity) context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int height = DialogKit.dp(context, 50);
        String[] names = {"拍照", "从相册选择", "取消"};
        for (int i = 0; i < names.length; i++) {
            // A final copy of the index, because the listener is created here but runs later,
            // after the loop variable has moved on.
            final int which = i;
            if (i > 0) {
                root.addView(DialogKit.line(context, true));
            }
            TextView item = DialogKit.text(context, names[i], 16, i == 2 ? DialogKit.TEXT_LIGHT : DialogKit.TEXT);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog field is only set after the loop, which works because clicks can
                    // arrive only once the constructor has returned.
                    dialog.dismiss();
                    if (which == 0) {
                        takePhoto();
                    } else if (which == 1) {
                        pickPhoto();
                    }
                }
            });
            root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        dialog = DialogKit.dialog(context, root, true);
    }

    private void takePhoto() {
        File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", temp));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1);
    }

    public void show() {
        dialog.show();
    }
}
