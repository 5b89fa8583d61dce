/*
 * Fills a list of orders that can be picked for an invoice, one row per Order in the list given to
 * the constructor. getView reuses rows through a ViewHolder kept in each row's tag. It ticks the
 * CheckBox from the order's isClicked flag and writes the order number, time, car and amount
 * texts. Tapping the box does not change isClicked here; it posts an IntEvent with the row
 * position on the default EventBus. The box's own toggle is overwritten by isClicked the next time
 * the row is drawn, so a subscriber has to update the flag and refresh the adapter.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.Order;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.utils.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderInvoiceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<Order> orders;

    public OrderInvoiceAdapter(Context context, List<Order> invoicesList) {
        inflater = LayoutInflater.from(context);
        this.orders = invoicesList;
    }


    @Override
    public int getCount() {
        return orders.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_invoice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position goes on the box itself because a recycled holder serves other positions
        // later; the listener reads it back at click time, so a box last drawn at position 3 posts
        // IntEvent(3).
        viewHolder.selectItem.setTag(position);
        viewHolder.selectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int posi = (int) v.getTag();
                EventBus.getDefault().post(new IntEvent(posi));
            }
        });
        Order order = orders.get(position);
        // Both states are set explicitly: a recycled row still shows the previous order's tick, so
        // the else branch is what clears it.
        if (order.isClicked) {
            viewHolder.selectItem.setChecked(true);
        } else {
            viewHolder.selectItem.setChecked(false);
        }
        // The order id is appended to a fixed "order number" label prefix.
        viewHolder.orderNo.setText("订单编号:" + order.orderId);
        viewHolder.addTime.setText(DateUtil.formatLongDate(order.addTime, "yyyy-MM-dd HH:mm"));
        viewHolder.carType.setText(order.carTypeName);
        viewHolder.carNo.setText(order.carNo);
        viewHolder.fetchStation.setText(order.fetchStationName);
        // The amount is joined to the yuan sign by plain string concatenation, with no rounding or
        // formatting here, so it shows exactly as payAmt prints.
        viewHolder.payAmt.setText(order.payAmt + "元");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.select_item)
        CheckBox selectItem;
        @Bind(R.id.add_time)
        TextView addTime;
        @Bind(R.id.order_no)
        TextView orderNo;
        @Bind(R.id.car_type)
        TextView carType;
        @Bind(R.id.car_no)
        TextView carNo;
        @Bind(R.id.pay_amt)
        TextView payAmt;
        @Bind(R.id.fetch_station)
        TextView fetchStation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
