/*
 * Lists an order's payments, one row per entry. Each row shows the renewed days, the rent for
 * those days, the base premium and, when present, an extra premium under a caller-supplied title.
 * The title and the per-day price are fixed at construction and apply to every row, and rows are
 * recycled through a tag-held ViewHolder.
 */
package com.calvenor.krunner.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.OrderFeeDetailBean;

import java.util.List;

public class OrderFeeDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<OrderFeeDetailBean.OrderPays> orderPays;
    private String premiumTitle;
    /**
     * Price of one rent day, multiplied by each payment's renewDays to show that payment's rent
     * amount.
     */
    private double dayPrice;

    public OrderFeeDetailAdapter(Context context, List<OrderFeeDetailBean.OrderPays> orderPays, String premiumTitle, double dayprice) {
        inflater = LayoutInflater.from(context);
        this.orderPays = orderPays;
        this.premiumTitle = premiumTitle;
        this.dayPrice = dayprice;
    }

    @Override
    public int getCount() {
        return orderPays.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_adapter_order_fee_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderFeeDetailBean.OrderPays orderPay = orderPays.get(position);

        viewHolder.rentDays.setText(String.valueOf(orderPay.renewDays));
        // For example, 3 renewed days at a day price of 120.0 shows "360.0", since the product is
        // a double.
        viewHolder.dayAmt.setText(String.valueOf(orderPay.renewDays * dayPrice));

        viewHolder.premiumBaseFee.setText(String.valueOf(orderPay.premiumAmt));
        // An extra premium of exactly zero hides the extra-premium row, and any other value,
        // negative included, shows it. Setting visibility in both branches keeps a recycled row
        // from showing the previous payment's extra premium.
        if (orderPay.premiumExtraAmt != 0d) {
            viewHolder.premiumTypeView.setVisibility(View.VISIBLE);
            viewHolder.premiumType.setText(premiumTitle);
            viewHolder.premiumTypeFee.setText(String.valueOf(orderPay.premiumExtraAmt));
        } else {
            viewHolder.premiumTypeView.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rent_days)
        TextView rentDays;
        @Bind(R.id.day_amt)
        TextView dayAmt;
        @Bind(R.id.premium_base_fee)
        TextView premiumBaseFee;
        @Bind(R.id.premium_type)
        TextView premiumType;
        @Bind(R.id.premium_type_fee)
        TextView premiumTypeFee;
        @Bind(R.id.premium_type_view)
        RelativeLayout premiumTypeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
