/*
 * Builds navigation intents and runs the car-return finish flow for activities. Two methods map a
 * numeric order status or a notification's cmdId to a target activity with extras. They return the
 * intent without starting it, or null for codes they do not map, so callers must start it and
 * handle null. returnCarSuccess starts activities itself, then finishes the caller and every
 * activity held in AllActivitys.chargeActivityList. It also resets the stored "CarSCode" counter
 * to 0, which makes BleUtil reseed its check code on the next Bluetooth command.
 */
package com.calvenor.krunner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.OrderJudgeActivity;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.beans.NotificationBean;
import com.calvenor.krunner.business.charge.view.ChargingInfoActivity;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.home.view.PublicMsgDetailActivity;
import com.calvenor.krunner.business.mine.view.AuditActivity1;
import com.calvenor.krunner.business.mine.view.AuditedActivity;
import com.calvenor.krunner.business.mine.view.CouponActivity;
import com.calvenor.krunner.business.mine.view.MineWalletActivity;
import com.calvenor.krunner.business.mine.view.OrderAuditActivity;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.business.system.view.PaymentActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.widget.PromptDialog;

/**
 * Activity的相关操作类
 */
public class ActivityUtils {

    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        // The fragment is added with no back-stack entry, and commit() only schedules the
        // transaction, so the fragment is not yet attached when this method returns.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
    //跳转页面
    public static Intent checkOrderStatusAndIntentActivity(Context context,String orderId,int orderStatus) {
        Intent intent = null;
        // Statuses 1 and 8 open the order preview, 0 and 2 to 4 open the main screen, and 6, 7 and
        // 9 open the order detail; any other value, such as 5, leaves intent null.
        switch (orderStatus){
            case 1:
            case 8:
                intent = new Intent(context, OrderPreviewActivity.class);
                break;
            case 0:
            case 2:
            case 3:
            case 4:
                intent = new Intent(context, MainActivity.class);
                break;
            case 6:
            case 9:
            case 7:
                intent = new Intent(context,OrderDetailActivity.class);
                break;
        }
        // The orderId extra is attached only when a status matched, so a null return carries
        // nothing.
        if (intent != null) {
            intent.putExtra("orderId",orderId);//OrderId
        }
        return intent;
    }

    //通过通知跳转
    public static Intent startActivityByNotificationId(Context context, NotificationBean bean) {
        Intent intent = null;
        // Any cmdId not listed falls through every case and returns null; 10020, 10034, 10035,
        // 10049 and 10050 all open the wallet with no extras.
        switch (bean.cmdId) {
            case 10003://审核成功
                intent = new Intent(context, AuditedActivity.class);
                break;
            case 10004://审核失败
                intent = new Intent(context, AuditActivity1.class);
                break;
            case 10020:
                intent = new Intent(context, MineWalletActivity.class);
                break;
            case 10034:
                intent = new Intent(context, MineWalletActivity.class);
                break;
            case 10019: //优惠券
                intent = new Intent(context, CouponActivity.class);
                break;
            case 10024://充电通知
                intent = new Intent(context, ChargingInfoActivity.class);
                // The three ids are converted with CommonUtils.stringToInteger, so the charging
                // screen gets them as int extras, while 10028 and 10048 pass bean.orderId as it
                // is.
                intent.putExtra("terminalId",CommonUtils.stringToInteger(bean.terminalId));
                intent.putExtra("chargeId",CommonUtils.stringToInteger(bean.chargeId));
                intent.putExtra("orderId",CommonUtils.stringToInteger(bean.orderId));
                break;
            case 10027://审核人审核提醒
                intent = new Intent(context, OrderAuditActivity.class);
                // 10027 and 10029 open the same audit screen and differ only in the isAuditor
                // flag, which 10027 sets to true.
                intent.putExtra("payId",bean.payId);
                intent.putExtra("isAuditor",true);
                break;
            case 10028:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("orderId",bean.orderId);
                break;

            case 10029://非审核人审核提醒
                intent = new Intent(context, OrderAuditActivity.class);
                intent.putExtra("payId",bean.payId);
                intent.putExtra("isAuditor",false);
                break;
            case 10042://缴费
                intent = new Intent(context, PaymentActivity.class);
                break;
            case 10047://人脸验证
                intent = new Intent(context, FaceDiscernActivity.class);
                // The value is read by FaceDiscernActivity under "comeFlag"; changing it changes
                // how that screen behaves.
                intent.putExtra("comeFlag",FaceDiscernActivity.COME_FROM_CHECK);
                break;
            case 10048:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("orderId",bean.orderId);
                break;
            case 10035:
                intent = new Intent(context, MineWalletActivity.class);
                break;
            case 10049:
                intent = new Intent(context, MineWalletActivity.class);
                break;
            case 10050:
                intent = new Intent(context, MineWalletActivity.class);
                break;
            case 10018://公共通知
                intent = new Intent(context, PublicMsgDetailActivity.class);
                // Public notices pass the activity id, name and abstract from the bean straight
                // through as extras.
                intent.putExtra("activityId",bean.activityId);
                intent.putExtra("activityName",bean.activityName);
                intent.putExtra("abstracts",bean.abstracts);
                break;
        }
        return  intent;
    }


    //还车成功
    public static void returnCarSuccess(final Activity context, final OrderDb order){
        // Setting CarSCode to 0 makes BleUtil.getCheckCode reseed its counter from the stored
        // carTimeStamp on the next car command.
        CustomSPUtil.put(context,"CarSCode",0);
        // An empty requestType shows a confirmation dialog before leaving; otherwise the else
        // branch shows a toast and goes straight to the order judge screen.
        if(CommonUtils.isEmpty(order.requestType)){
            PromptDialog dialog = new PromptDialog(context);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.return_success);
            dialog.setMessageText("为了避免产生其他额外费用，请您再次确认车辆门窗已正常关闭，如果未关闭，请致电客服");
            dialog.setCancelText(R.string.contact_server);
            // Status 9 leads to OrderJudgeActivity and status 8 to OrderPreviewActivity; for any
            // other status no confirm text or action is set here, so only the contact button is
            // wired.
            if (order.orderStatus == 9){
                dialog.setSureText(R.string.isClosed);
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderJudgeActivity.class);
                        // Concatenating with an empty string means the orderId extra is always put
                        // as a String.
                        intent.putExtra("orderId", order.orderId+"");
                        context.startActivity(intent);
                        context.finish();
                        // Each charging screen is finished after the next activity has been
                        // started, so pressing back from the new screen does not reach them.
                        for(Activity activity:AllActivitys.chargeActivityList){
                            activity.finish();
                        }
                    }
                });
            }else if (order.orderStatus == 8){
                dialog.setSureText(R.string.go_to_pay);
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderPreviewActivity.class);
                        intent.putExtra("orderId", order.orderId+"");
                        context.startActivity(intent);
                        context.finish();
                        for(Activity activity:AllActivitys.chargeActivityList){
                            activity.finish();
                        }
                    }
                });
            }
            dialog.cancelSetClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button, labelled as contact service, hands off to
                    // CommonUtils.phoneCheck and leaves the dialog shown.
                    CommonUtils.phoneCheck(context);
                }
            });
        }else {
            T.showShort(context,R.string.return_success);
            Intent intent = new Intent(context, OrderJudgeActivity.class);
            intent.putExtra("orderId", order.orderId+"");
            context.startActivity(intent);
            context.finish();
            for(Activity activity:AllActivitys.chargeActivityList){
                activity.finish();
            }
        }
    }


}
