/*
 * Shows an order's processing steps as a vertical timeline, with one row per step from
 * layout_adapter_order_detail. Rows are recycled through a tag-held ViewHolder. getView picks a
 * start, middle or finish icon by position, hides the connector line under the last step, and
 * fills in the step's time and description.
 */
package com.calvenor.krunner.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.OrderDetail;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetail.OrderProcesses> orderProcessList;
    /**
     * Captured once in the constructor, so the last-row check compares against the list length at
     * that moment, not its current size.
     */
    private int size;
    private LayoutInflater inflater;

    public OrderDetailAdapter(Context mContext, List<OrderDetail.OrderProcesses> orderProcessList) {
        this.mContext = mContext;
        this.orderProcessList = orderProcessList;
        // The list is dereferenced here, so a null list throws during construction.
        size = this.orderProcessList.size();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return orderProcessList.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_order_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderDetail.OrderProcesses orderProcesses = orderProcessList.get(position);
        // Both branches set the icon and the line visibility, because a recycled row still carries
        // the previous row's state. With four steps, row 0 gets the start icon, rows 1 and 2 get
        // the middle icon, and row 3 gets the finish icon with no line. With a single step, row 0
        // takes this first branch and keeps its line.
        if (position == 0) {
            viewHolder.odImg.setImageResource(R.mipmap.journey_start);
            viewHolder.odLine.setVisibility(View.VISIBLE);
        } else if (position == size - 1) {
            viewHolder.odImg.setImageResource(R.mipmap.journey_finish);
            viewHolder.odLine.setVisibility(View.GONE);
        } else {
            viewHolder.odImg.setImageResource(R.mipmap.journey_middle);
            viewHolder.odLine.setVisibility(View.VISIBLE);
        }
        viewHolder.odTime.setText(DateUtil.formatLongDate(orderProcesses.getOperateTime(), "yyyy-MM-dd HH:mm:ss"));
        // A non-empty descr is appended after a comma, giving text like "Func,Note". Otherwise
        // only the operation text is shown.
        if (!CommonUtils.isEmpty(orderProcesses.getDescr())) {
            viewHolder.odDesc.setText(orderProcesses.getOperateFunc_Text() + "," + orderProcesses.getDescr());
        } else {
            viewHolder.odDesc.setText(orderProcesses.getOperateFunc_Text());
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.od_img)
        ImageView odImg;
        @Bind(R.id.od_line)
        View odLine;
        @Bind(R.id.od_time)
        TextView odTime;
        @Bind(R.id.od_desc)
        TextView odDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
