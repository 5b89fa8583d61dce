package com.calvenor.krunner.utils.permissionutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionUtil {

    public static void showMissingPermissionDialog(Context context) {
        showMissingPermissionDialog(context, "所需");
    }

    public static void showMissingPermissionDialog(Context context, String what) {
        showMissingPermissionDialog(context, what, "当前应用缺少" + what + "权限");
    }

    /**
     * Tells the user which permission is missing and offers the app's system settings page.
     */
    public static void showMissingPermissionDialog(final Context context, String what, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message + "，请点击\"设置\"-\"权限\"打开" + what + "权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
