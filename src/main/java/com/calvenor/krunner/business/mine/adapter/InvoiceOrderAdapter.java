/*
 * Lists invoice requests, one row each for the amount, the request time and the status text. Rows
 * are recycled through a ButterKnife-bound holder kept in the view's tag. The amount text gets a
 * gold color span over its numeric part.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

public class InvoiceOrderAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<Invoice> invoiceList;
	private Context mContext;
	
	public InvoiceOrderAdapter(Context context,List<Invoice> rentInvoiceLists){
		inflater = LayoutInflater.from(context);
		invoiceList = rentInvoiceLists;
		mContext = context;
	}
	@Override
	public int getCount() {
		return invoiceList.size();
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
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_adapter_invoice_order, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final Invoice invoice = invoiceList.get(position);
		// The text is the two-character label 金额, then the amount, then 元; an amount of 120 gives
		// "金额120元", six characters long.
		String text = "金额"+invoice.invoiceAmt+"元";
		SpannableString orderText = new SpannableString(text);
		ForegroundColorSpan goldSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold_text));
        // The span runs from index 2 up to, but not including, the last index. It skips the
        // two-character label and the final unit character, so for "金额120元" it colors characters 2
        // through 4, the digits 120.
        orderText.setSpan(goldSpan, 2, text.length()-1, 0);
		viewHolder.sum.setText(orderText);
		viewHolder.time.setText(DateUtil.formatLongDate(invoice.requestTime,"yyyy-MM-dd HH:mm"));
		viewHolder.status.setText(invoice.invoiceStatus_Text);
		// Every status gets the same orange outline background.
		viewHolder.status.setBackgroundResource(R.drawable.shape_round_line_orange);

		return convertView;
	}

	static class ViewHolder {
        @Bind(R.id.sum)
        TextView sum;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.status)
        TextView status;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
	
}
