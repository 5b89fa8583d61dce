/*
 * Shows a list of payments, one row per entry, from the list handed to the constructor. getView
 * inflates a row only when no recycled view is passed, and keeps its bound text views in a
 * ViewHolder stored as the view's tag. Each row shows the formatted add time, description, total
 * amount and status text, with the status styled by its code.
 */
package com.calvenor.krunner.business.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.Payment;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

/**
 * 账单信息列表
 */
public class PaymentAdapter extends BaseAdapter {

    /**
     * Kept as passed and read directly by getCount and getView, so it must not be null.
     */
    private List<Payment> paymentList;

    private Context mContext;

    public PaymentAdapter(Context mContext, List<Payment> paymentList){
        this.paymentList = paymentList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return paymentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the Payment at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_payment,null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder so a recycled row skips the view lookups in the else
            // branch.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Payment payment = paymentList.get(position);
        holder.addTime.setText(DateUtil.formatLongDate(payment.addTime, "yyyy-MM-dd HH:mm"));
        holder.descr.setText(payment.chargeContent);
        // The amount shown is the charge plus the late amount, so a charge of 100 with a late
        // amount of 5 shows their sum rather than 100.
        holder.payAmt.setText(String.valueOf(payment.chargeAmt + payment.lateAmt));
        holder.payStatus.setText(payment.payStatus_Text);

        // Both branches set text colour and background, because a recycled row would otherwise
        // keep the previous row's style. Status 1 gets white text on the orange shape, and any
        // other status gets gray text on white.
        if(payment.payStatus == 1){
            holder.payStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.payStatus.setBackgroundResource(R.drawable.shape_orange_12);
        }else{
            holder.payStatus.setTextColor(mContext.getResources().getColor(R.color.gray_a0));
            holder.payStatus.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Holds the row's four text views, bound once when the row is inflated.
     */
    static class ViewHolder{
        @Bind(R.id.add_time)
        TextView addTime;
        @Bind(R.id.descr)
        TextView descr;
        @Bind(R.id.pay_amt)
        TextView payAmt;
        @Bind(R.id.pay_status)
        TextView payStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
