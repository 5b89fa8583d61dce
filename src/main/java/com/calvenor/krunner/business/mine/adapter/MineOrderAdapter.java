/*
 * Shows one row per OrderDb in the list passed in. getView recycles rows through a tagged holder
 * and writes each order's time, car type, id, car number or a status fallback, station and status
 * text. The list is held by reference, so changes to it appear the next time rows are drawn.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

public class MineOrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderDb> orderList;


    public MineOrderAdapter(Context context, List<OrderDb> orderListBean) {
        orderList = orderListBean;
        // The inflater is built once from the context, so any Context works here, unlike the
        // deposit adapter's Activity cast.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the OrderDb, so callers must index the list themselves.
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
            convertView = inflater.inflate(R.layout.layout_adapter_stroke, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderDb order = orderList.get(position);
        // addTime is formatted by DateUtil with a pattern that stops at the minute.
        viewHolder.strokeTime.setText(DateUtil.formatLongDate(order.addTime, "yyyy-MM-dd HH:mm"));
        viewHolder.carType.setText(order.carTypeName);
        // Concatenating turns the id into a String, so setText shows its digits and never takes an
        // integer as a resource id.
        viewHolder.orderNo.setText("" + order.orderId);
        // Every branch sets carNo. With no car number, status 2 shows a fixed dispatching text and
        // any other status repeats the status text, so a recycled row never keeps an old value.
        if (!CommonUtils.isEmpty(order.carNo)) {
            viewHolder.carNo.setText(order.carNo);
        } else {
            if(order.orderStatus == 2){
                viewHolder.carNo.setText("调度中... ...");
            }else{
                viewHolder.carNo.setText(order.orderStatus_Text);
            }
        }
        viewHolder.fetchSite.setText(order.fetchStationName);
        viewHolder.orderStatus.setText(order.orderStatus_Text);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.order_no)
        TextView orderNo;
        @Bind(R.id.stroke_time)
        TextView strokeTime;
        @Bind(R.id.car_type)
        TextView carType;
        @Bind(R.id.car_no)
        TextView carNo;
        @Bind(R.id.fetch_site)
        TextView fetchSite;
        @Bind(R.id.order_status)
        TextView orderStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
