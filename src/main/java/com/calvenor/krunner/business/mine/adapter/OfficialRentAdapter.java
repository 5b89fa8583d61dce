/*
 * Shows one row per audit request attached to a rental order. Although the class is typed by T,
 * every element is cast to AuditOrder.Orders, so the list must contain only those. comeFrom
 * switches between two layouts of the same row. With 3, the applicant's name is shown and the
 * remark holds the request description. Otherwise the remark shows the linked rentOrder's
 * fetchStationName. The status badge style comes from auditStatus.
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
import com.calvenor.krunner.business.beans.AuditOrder;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

public class OfficialRentAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> orderList;
    /**
     * comeFrom is set once in the constructor and read for every row; only the value 3 is tested.
     */
    private int comeFrom;
    private Context context;

    public OfficialRentAdapter(Context context, List<T> orderListBean, int come) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        orderList = orderListBean;
        comeFrom = come;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the request, so callers index the list themselves.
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
            convertView = inflater.inflate(R.layout.layout_adapter_official_rent, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast throws ClassCastException for any element that is not an AuditOrder.Orders.
        AuditOrder.Orders auditOrder = (AuditOrder.Orders) orderList.get(position);
        // applyTime is formatted by DateUtil with a pattern that stops at the minute.
        viewHolder.strokeTime.setText(DateUtil.formatLongDate(auditOrder.applyTime, "yyyy-MM-dd HH:mm"));
        // Status 1 gets white text on the orange shape; any other status gets gray text on white.
        // Both branches set color and background so a recycled row never keeps the other style.
        if (auditOrder.auditStatus == 1) {
            viewHolder.strokeStatus.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.strokeStatus.setBackgroundResource(R.drawable.shape_orange_12);
        } else {
            viewHolder.strokeStatus.setTextColor(context.getResources().getColor(R.color.gray_a0));
            viewHolder.strokeStatus.setBackgroundResource(R.color.white);
        }
        viewHolder.strokeStatus.setText(auditOrder.auditStatus_Text);
        if (comeFrom == 3) {
            viewHolder.userName.setText(auditOrder.applyUser);
            viewHolder.userName.setVisibility(View.VISIBLE);
            viewHolder.remark.setText(auditOrder.requestDescr);
        } else {
            viewHolder.remark.setText(auditOrder.rentOrder.fetchStationName);
        }
        viewHolder.reasonType.setText(auditOrder.requestType);
        // rentOrder is read for every row whatever comeFrom is, so each request needs a linked
        // rental order or this throws NullPointerException.
        viewHolder.carNo.setText(auditOrder.rentOrder.carNo);
        viewHolder.carType.setText(auditOrder.rentOrder.carTypeName);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.stroke_time)
        TextView strokeTime;
        @Bind(R.id.stroke_status)
        TextView strokeStatus;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.reason_type)
        TextView reasonType;
        @Bind(R.id.remark)
        TextView remark;
        @Bind(R.id.car_type)
        TextView carType;
        @Bind(R.id.car_no)
        TextView carNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
