/*
 * Shows a list of orders as selectable invoice rows. getView reuses row views through a
 * ButterKnife-bound holder stored as the view's tag and fills the row from the order at that
 * position. A tap on the row's checkbox is turned into an IntEvent carrying the position on the
 * default EventBus. The checkbox only mirrors each order's isClicked flag; the adapter itself
 * never changes that flag.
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

public class InvoiceListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * This is the caller's list reference, and getCount and getView read it on every call.
	 */
	private List<Order> orders;
	
	public InvoiceListAdapter(Context context,List<Order> invoicesList){
		inflater = LayoutInflater.from(context);
		orders = invoicesList;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the Order at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_invoice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		// The position goes on the checkbox tag because a recycled row's checkbox is reused for
		// other positions; the listener reads the tag at click time, so it posts the row's current
		// position.
		viewHolder.selectItem.setTag(position);
		viewHolder.selectItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int posi = (int) v.getTag();
				EventBus.getDefault().post(new IntEvent(posi));

			}
		});
		Order invoice = orders.get(position);
		// setChecked is called in both branches so a recycled checkbox never keeps the checked
		// state of the row it showed before.
		if (invoice.isClicked){
			viewHolder.selectItem.setChecked(true);
		}else{
			viewHolder.selectItem.setChecked(false);
		}
		viewHolder.billTime.setText(DateUtil.formatLongDate(invoice.addTime,"yyyy-MM-dd HH:mm"));
		viewHolder.carTypeName.setText(invoice.carTypeName);
		viewHolder.carNo.setText(invoice.carNo);
		viewHolder.pickUpSite.setText(invoice.fetchStationName);
		viewHolder.returnSite.setText(invoice.returnStationName);
		// Shows payAmt followed by the currency unit 元.
		viewHolder.billMoney.setText(invoice.payAmt+"元");
		return convertView;
	}
	
	static class ViewHolder {
        @Bind(R.id.select_item)
        CheckBox selectItem;
        @Bind(R.id.bill_money)
        TextView billMoney;
        @Bind(R.id.bill_time)
        TextView billTime;
        @Bind(R.id.car_type_name)
        TextView carTypeName;
        @Bind(R.id.car_no)
        TextView carNo;
        @Bind(R.id.pick_up_site)
        TextView pickUpSite;
        @Bind(R.id.return_site)
        TextView returnSite;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
