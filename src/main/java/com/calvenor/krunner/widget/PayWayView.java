/*
 * Embeddable payment-method picker that inflates its rows into itself and reports every selection
 * change straight to a CallbackPayWay. The Alipay and WeChat rows and their icons respond to taps,
 * while balance can only be chosen in code through initPayView. initPayView must run before any
 * tap, since selectPayWay calls the callback without a check, and the overridden setClickable
 * freezes the selection by turning selectPayWay into a no-op.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.SPUtils;

public class PayWayView extends LinearLayout {


    private ViewHolder viewHolder;
    private Context mContext;
    private CallbackPayWay wayCallback;
    private PayWay selectWay;
    /**
     * When false, selectPayWay returns at once: no state change, no callback and no icon update.
     */
    private boolean isClickable = true;

    public PayWayView(Context context) {
        super(context);
        initView(context);
    }

    public PayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout.
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_pay_way, this);
        viewHolder = new ViewHolder(convertView);

        viewHolder.alipayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(PayWay.AliPay);

            }
        });

        // Icon and row both select Alipay, so a tap on either has the same effect; the WeChat pair
        // below follows the same pattern.
        viewHolder.alipayImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(PayWay.AliPay);
            }
        });


        viewHolder.wechatPayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(PayWay.WechatPay);

            }
        });

        viewHolder.wechatImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayWay(PayWay.WechatPay);

            }
        });
    }

    /**
     * The callback must be set before selectPayWay, which invokes it; otherwise a null
     * callback throws. With balance as default and no pay password, the callback fires twice:
     * balance, then WeChat.
     */
    public void initPayView(CallbackPayWay callback, PayWay defaultWay, int balanceVisibility) {
        wayCallback = callback;
        selectPayWay(defaultWay);

        if (defaultWay == PayWay.BalancePay) {
            if (((String) SPUtils.get(mContext, "payPassword", "")).isEmpty()) {
                selectPayWay(PayWay.WechatPay);
            }
        }
        // Visibility is applied after selection, so hiding the balance row does not undo a balance
        // choice made above.
        viewHolder.balancesPayView.setVisibility(balanceVisibility);

    }

    /**
     * Order matters: the selection is reset to Default while the old flag still applies, and only
     * then is the new flag stored. Disabling from an enabled state clears the icons and reports
     * Default; enabling from a disabled state skips the reset. super.setClickable is never called,
     * so the layout's own clickable flag is untouched, and wayCallback must already be set.
     */
    @Override
    public void setClickable(boolean clickable) {
        selectPayWay(PayWay.Default);
        isClickable = clickable;
    }

    private void selectPayWay(PayWay way) {
        if (!isClickable) {
            return;
        }
        selectWay = way;
        // The callback fires on every call, before the icons change, even when way equals the
        // current selection.
        wayCallback.onRequestPay(way);
        // Same icon mapping as PayWayDialog: 9 balance, 2 Alipay, 1 WeChat, 0 none; other values
        // leave the icons unchanged.
        switch (way.getValue()) {
            case 9:
                viewHolder.balancesImg.setImageResource(R.mipmap.pay_select);
                viewHolder.alipayImg.setImageResource(R.mipmap.pay_defualt);
                viewHolder.wechatImg.setImageResource(R.mipmap.pay_defualt);
                break;
            case 2:
                viewHolder.balancesImg.setImageResource(R.mipmap.pay_defualt);
                viewHolder.alipayImg.setImageResource(R.mipmap.pay_select);
                viewHolder.wechatImg.setImageResource(R.mipmap.pay_defualt);
                break;
            case 1:
                viewHolder.balancesImg.setImageResource(R.mipmap.pay_defualt);
                viewHolder.alipayImg.setImageResource(R.mipmap.pay_defualt);
                viewHolder.wechatImg.setImageResource(R.mipmap.pay_select);
                break;
            case 0:
                viewHolder.balancesImg.setImageResource(R.mipmap.pay_defualt);
                viewHolder.alipayImg.setImageResource(R.mipmap.pay_defualt);
                viewHolder.wechatImg.setImageResource(R.mipmap.pay_defualt);
                break;
        }

    }

    /**
     * Holds the picker's views; its constructor fills every field through ButterKnife, so the
     * fields are usable as soon as the holder exists.
     */
    static class ViewHolder {
        @Bind(R.id.view1)
        ImageView view1;
        @Bind(R.id.lack_of_balance)
        TextView lackOfBalance;
        @Bind(R.id.balances_img)
        ImageView balancesImg;
        @Bind(R.id.balances_pay_view)
        RelativeLayout balancesPayView;
        @Bind(R.id.view2)
        ImageView view2;
        @Bind(R.id.alipay_img)
        ImageView alipayImg;
        @Bind(R.id.alipay_view)
        RelativeLayout alipayView;
        @Bind(R.id.view3)
        ImageView view3;
        @Bind(R.id.wechat_img)
        ImageView wechatImg;
        @Bind(R.id.wechat_pay_view)
        RelativeLayout wechatPayView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }


    public interface CallbackPayWay {
        void onRequestPay(PayWay way);
    }
}
