/*
 * Opens one of two charging screens for an order, chosen by runtime permission.
 * checkCameraPermissionForCharge asks for camera and storage access and, on the result, calls
 * openScanCharge or openCodeCharge. Both can also be called directly, and both pass the same
 * orderId, carId and isReturn extras to their screen.
 */
package com.calvenor.krunner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calvenor.krunner.business.charge.view.ChargeByCodeActivity;
import com.calvenor.krunner.business.charge.view.ChargeByUrlActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ChargeUtils {

    public static void checkCameraPermissionForCharge(final Activity context, final int orderId, final int carId, final boolean isReturn){
        RxPermissions rxPermissions = new RxPermissions(context);
        // RxPermissions emits a single true only when every requested permission is granted, so
        // denying either one falls back to ChargeByCodeActivity.
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            openScanCharge(context,orderId,carId,isReturn);
                        }else {
                            openCodeCharge(context,orderId,carId,isReturn);
                        }
                    }
                });
    }

    /**
     * The extras are put as int, int and boolean, so the receiving screen must read them with the
     * matching getters.
     */
    public static void openScanCharge(Context context, int orderId, int carId, boolean isReturn) {
        Intent intent = new Intent(context, ChargeByUrlActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId",carId);
        intent.putExtra("isReturn",isReturn);
        context.startActivity(intent);
    }

    public static void openCodeCharge(Context context, int orderId, int carId, boolean isReturn) {
        Intent intent = new Intent(context, ChargeByCodeActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("carId",carId);
        intent.putExtra("isReturn",isReturn);
        context.startActivity(intent);
    }
}
