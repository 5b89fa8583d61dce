/*
 * Shows the same order rows as MineOrderAdapter, with a checkbox on each for selecting orders.
 * Clicking a row's checkbox posts an IntEvent carrying that row's position on the default
 * EventBus. The drawn check comes only from each order's isClicked flag, and each bind resets the
 * box from that flag. A selection therefore survives a redraw only if isClicked is changed on the
 * OrderDb.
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
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MineOrderEditAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderDb> orderList;
    private Context mContext;

    public MineOrderEditAdapter(Context context, List<OrderDb> orderListBean) {
        mContext = context;
        orderList = orderListBean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderList.size();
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
            convertView = inflater.inflate(R.layout.layout_adapter_order_edit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position is stored on the checkbox and read back at click time. A recycled row
        // therefore reports the position it currently shows, not the one it was first inflated
        // for.
        viewHolder.selectItem.setTag(position);
        // A fresh listener replaces the previous one on each bind. It keeps no position of its own
        // and relies only on the tag.
        viewHolder.selectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Integer tag unboxes to the row position; for example, the third row posts
                // IntEvent(2).
                int posi = (Integer) v.getTag();
                EventBus.getDefault().post(new IntEvent(posi));
            }
        });
        OrderDb order = orderList.get(position);
        // The check is set in both cases so a recycled row never keeps the previous order's
        // checked state.
        if (order.isClicked) {
            viewHolder.selectItem.setChecked(true);
        } else {
            viewHolder.selectItem.setChecked(false);
        }
        // Concatenation makes the id a String, so setText shows its digits rather than treating an
        // integer as a resource id.
        viewHolder.orderNo.setText("" + order.orderId);
        viewHolder.strokeTime.setText(DateUtil.formatLongDate(order.addTime, "yyyy-MM-dd HH:mm"));
        viewHolder.carType.setText(order.carTypeName);
        // With no car number, status 2 shows the dispatching text and any other status shows the
        // status text; carNo is always overwritten.
        if (!CommonUtils.isEmpty(order.carNo)) {
            viewHolder.carNo.setText(order.carNo);
        } else {
            if (order.orderStatus == 2) {
                viewHolder.carNo.setText("调度中... ...");
            } else {
                viewHolder.carNo.setText(order.orderStatus_Text);
            }
        }
        viewHolder.fetchSite.setText(order.fetchStationName);
        viewHolder.orderStatus.setText(order.orderStatus_Text);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.select_item)
        CheckBox selectItem;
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
