/*
 * Shows the payments of one order as list rows, one OrderDetail.OrderPay each. The inflater is
 * made once from the given context and reused for every row; getView recycles rows through a
 * ViewHolder kept in the view's tag and fills charge type, status, method, amount and time from
 * the payment.
 */
package com.calvenor.krunner.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.OrderDetail;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

/**
 * Payments of an order: what was paid for, how, how much, when, and its status.
 */
public class OrderDetailPayAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetail.OrderPay> payList;
    private LayoutInflater inflater;

    public OrderDetailPayAdapter(Context mContext, List<OrderDetail.OrderPay> payList) {
        this.mContext = mContext;
        this.payList = payList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView assume the list is set.
        return payList == null ? 0 : payList.size();
    }

    @Override
    public Object getItem(int position) {
        return payList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_order_detail_pay, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetail.OrderPay pay = payList.get(position);
        // The three _Text values are shown as given with no fallback, so a null one is passed to
        // setText, which a TextView shows as empty.
        viewHolder.chargeType.setText(pay.getChargeType_Text());
        viewHolder.payStatus.setText(pay.getPayStatus_Text());
        viewHolder.payMethod.setText(pay.getPayMethod_Text());
        // A null amount shows nothing; otherwise the yuan sign is appended, so "12.50" shows as
        // "12.50元".
        viewHolder.payAmt.setText(pay.getPayAmt() == null ? "" : pay.getPayAmt() + "元");
        // A time of 0 or less is taken as not set and left blank; a positive value is handed to
        // DateUtil.formatLongDate and shown in yyyy-MM-dd HH:mm:ss form.
        viewHolder.payTime.setText(pay.getPayTime() > 0 ? DateUtil.formatLongDate(pay.getPayTime(), "yyyy-MM-dd HH:mm:ss") : "");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.pay_charge_type)
        TextView chargeType;
        @Bind(R.id.pay_status)
        TextView payStatus;
        @Bind(R.id.pay_method)
        TextView payMethod;
        @Bind(R.id.pay_amount)
        TextView payAmt;
        @Bind(R.id.pay_time)
        TextView payTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
