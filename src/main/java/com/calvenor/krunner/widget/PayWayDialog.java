/*
 * Bottom-sheet payment picker offering balance, Alipay and WeChat rows, with a confirm button that
 * hands the chosen PayWay to a CallbackPayWay. The AlertDialog is built once; each fresh show()
 * installs the layout, looks up the views and wires the listeners in init(), so setDefaultPay,
 * setBalanceVisibility and setConformPayClickListener only work after show(). The selection lives
 * in selectWay, and balanceRowState records whether the balance row is hidden, which changes how
 * confirm treats a balance choice. Balance pay needs a stored pay password; without one a
 * PromptDialog offers to open SetPasswordActivity.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.system.view.SetPasswordActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

public class PayWayDialog {
    TextView lackOfBalance;
    ImageView balancesImg;
    ImageView balanceLine;
    RelativeLayout balancesPayView;
    ImageView alipayImg;
    RelativeLayout alipayView;
    ImageView wechatImg;
    RelativeLayout wechatPayView;
    TextView conformPay;
    ImageView cancel;
    CallbackPayWay callbackPayWay;
    private Context mContext;
    private AlertDialog myDialog;
    /**
     * Stays null until a row is tapped or setDefaultPay picks one; confirm forwards it as it is,
     * so the callback can receive null or PayWay.Default.
     */
    private PayWay selectWay;
    /**
     * 1 while the balance row is shown, 2 after setBalanceVisibility(View.GONE); the confirm
     * handler branches on it.
     */
    int balanceRowState=1;

    public PayWayDialog(Context context, CallbackPayWay callback) {
        mContext = context;
        myDialog = new AlertDialog.Builder(context).create();
        callbackPayWay = callback;
    }

    public void show() {
        if (!myDialog.isShowing()) {
            myDialog.show();

            // Setting the content after show() lets the custom layout replace what AlertDialog
            // puts in place during its first show.
            myDialog.setContentView(R.layout.layout_pay_way_dialog);
            myDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            myDialog.getWindow().setGravity(Gravity.BOTTOM);
            myDialog.getWindow().setWindowAnimations(R.style.bottomDialog);
            myDialog.setCancelable(true);
            // init runs again on every fresh show, finding the views again and resetting all
            // listeners, including one installed through setConformPayClickListener.
            init();
        }
    }

    public void cancel() {
        if (myDialog != null) {
            myDialog.cancel();
        }
    }

    private void init() {

        lackOfBalance = (TextView) myDialog.findViewById(R.id.lack_of_balance);
        balancesImg = (ImageView) myDialog.findViewById(R.id.balances_img);
        balanceLine = (ImageView) myDialog.findViewById(R.id.balances_line);
        balancesPayView = (RelativeLayout) myDialog.findViewById(R.id.balances_pay_view);
        alipayImg = (ImageView) myDialog.findViewById(R.id.alipay_img);
        alipayView = (RelativeLayout) myDialog.findViewById(R.id.alipay_view);
        wechatImg = (ImageView) myDialog.findViewById(R.id.wechat_img);
        wechatPayView = (RelativeLayout) myDialog.findViewById(R.id.wechat_pay_view);
        conformPay = (TextView) myDialog.findViewById(R.id.conform_pay);
        cancel = (ImageView) myDialog.findViewById(R.id.dialog_close);

        balancesPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored payPassword means no pay password exists, so the row is not
                // selected and the set-password prompt appears instead.
                if (((String) SPUtils.get(mContext, "payPassword", "")).isEmpty()) {
                    promptSetPayPassword();
                } else {
                    selectPayWay(PayWay.BalancePay);
                }
            }
        });

        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(PayWay.AliPay);
            }
        });

        wechatPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(PayWay.WechatPay);
            }
        });

        conformPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the balance row visible, confirm blocks only a balance choice that lacks a
                // pay password; every other value, null included, goes to the callback.
                if (balanceRowState==1){
                    if (selectWay == PayWay.BalancePay &&((String) SPUtils.get(mContext, "payPassword", "")).isEmpty()) {
                        promptSetPayPassword();
                    } else {
                        callbackPayWay.onRequestPay(selectWay);
                    }
                }else if (balanceRowState==2){
                    // With the balance row hidden, a leftover balance selection is refused with a
                    // toast asking the user to choose a payment method.
                    if (selectWay == PayWay.BalancePay) {
                        T.showShort(mContext, "请选择支付方式");
                    } else if (selectWay == PayWay.BalancePay &&((String) SPUtils.get(mContext, "payPassword", "")).isEmpty()) {
                        promptSetPayPassword();
                    } else {
                        callbackPayWay.onRequestPay(selectWay);
                    }
                }



            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Replaces the built-in confirm logic entirely, including the password and balanceRowState
     * checks; callers then read getSelectWay() themselves.
     */
    public void setConformPayClickListener(View.OnClickListener listener) {
        // Needs show() first, since conformPay is null until init runs; a later fresh show() puts
        // the built-in listener back.
        conformPay.setOnClickListener(listener);
    }

    public PayWay getSelectWay() {
        return selectWay;
    }

    /**
     * Hides or shows the balance row and its divider together. Only View.GONE sets state 2;
     * VISIBLE or INVISIBLE set 1, so an invisible row still counts as available.
     */
    public void setBalanceVisibility(int visibility) {
        balancesPayView.setVisibility(visibility);
        balanceLine.setVisibility(visibility);
        if (View.GONE == visibility){
            balanceRowState =2;
        }else {
            balanceRowState=1;
        }


    }

    /**
     * Chooses the initial method from the amount and the coupon ids, checked in this order: an
     * empty amount does nothing; a coupon makes balance unclickable and picks WeChat; an amount
     * above the stored cashBalance, or an earlier coupon, disables balance and picks WeChat;
     * otherwise a zero amount clears the selection and any other amount picks balance. Example:
     * needPay "30" with cashBalance "20" takes the shortfall branch and selects WeChat.
     */
    public void setDefaultPay(String needPay, String couponRecId, String beforeCouponRecId) {
        if (CommonUtils.isEmpty(needPay)) {
            return;
        }

        if (!CommonUtils.idIsEmpty(couponRecId)) {
            balancesPayView.setClickable(false);
            lackOfBalance.setText("余额支付不可使用优惠券");
            lackOfBalance.setVisibility(View.VISIBLE);
            selectPayWay(PayWay.WechatPay);
            return;
        }
        lackOfBalance.setVisibility(View.GONE);
        balancesPayView.setClickable(true);
        // A missing cashBalance is read as "0", so any positive amount counts as exceeding it; a
        // non-numeric string on either side throws NumberFormatException.
        if (Double.valueOf(needPay) > Double.valueOf((String) SPUtils.get(mContext, "cashBalance", "0"))) {
            balancesImg.setVisibility(View.GONE);
            // This branch shows lackOfBalance with whatever text it already holds; only the
            // earlier-coupon branch sets new text.
            lackOfBalance.setVisibility(View.VISIBLE);
            balancesPayView.setEnabled(false);
            selectPayWay(PayWay.WechatPay);
        } else if (!CommonUtils.idIsEmpty(beforeCouponRecId)) {
            balancesImg.setVisibility(View.GONE);
            lackOfBalance.setVisibility(View.VISIBLE);
            lackOfBalance.setText("已使用过优惠券不可余额支付");
            balancesPayView.setEnabled(false);
            selectPayWay(PayWay.WechatPay);
        } else {
            // The amount is parsed as a number, so "0", "0.0" and "0.00" all lead to
            // PayWay.Default.
            if (Double.valueOf(needPay) == 0) {
                selectPayWay(PayWay.Default);
            } else {
                selectPayWay(PayWay.BalancePay);
            }
        }

    }

    /**
     * Stores the way, then swaps the three check icons: value 9 marks balance, 2 Alipay, 1 WeChat,
     * and 0 clears all three; any other value updates selectWay but leaves the icons as they were.
     */
    private void selectPayWay(PayWay way) {
        selectWay = way;
        switch (way.getValue()) {
            case 9:
                balancesImg.setImageResource(R.mipmap.pay_select);
                alipayImg.setImageResource(R.mipmap.pay_defualt);
                wechatImg.setImageResource(R.mipmap.pay_defualt);
                break;
            case 2:
                balancesImg.setImageResource(R.mipmap.pay_defualt);
                alipayImg.setImageResource(R.mipmap.pay_select);
                wechatImg.setImageResource(R.mipmap.pay_defualt);
                break;
            case 1:
                balancesImg.setImageResource(R.mipmap.pay_defualt);
                alipayImg.setImageResource(R.mipmap.pay_defualt);
                wechatImg.setImageResource(R.mipmap.pay_select);
                break;
            case 0:
                balancesImg.setImageResource(R.mipmap.pay_defualt);
                alipayImg.setImageResource(R.mipmap.pay_defualt);
                wechatImg.setImageResource(R.mipmap.pay_defualt);
                break;
        }
    }

    /**
     * Created on first need and reused for later prompts.
     */
    PromptDialog dialog;


    private void promptSetPayPassword() {
        if (dialog == null) {
            dialog = new PromptDialog(mContext);
        }
        dialog.show();
        dialog.setTitleText(R.string.balance_pay_prompt);
        dialog.setMessageText("您还没有设置支付密码，是否去设置");
        dialog.setSureText(R.string.go_setting);
        dialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes before SetPasswordActivity opens with the Setting password
                // type in the "come" extra; this payment dialog is not closed and stays
                // underneath.
                dialog.cancel();
                Intent intent = new Intent(mContext, SetPasswordActivity.class);
                intent.putExtra("come", PasswordType.Setting.getValue());
                mContext.startActivity(intent);
            }
        });


    }

    public interface CallbackPayWay {
        void onRequestPay(PayWay way);
    }

}
