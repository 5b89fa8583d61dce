/*
 * Feeds a list widget with rental-length choices, one row per LongPricesDays entry. Each row shows
 * the length as days or whole months and is highlighted when the entry's isClicked flag is set.
 * The entries are shared with the caller, so a selection is changed by flipping isClicked on them.
 * getView reads that flag again on every bind and applies the selected or plain style.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.LongPricesDays;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 长租天数列表适配器
 */
public class LongReserveTimeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list, which is kept by
     * reference and not copied.
     */
    List<LongPricesDays> mLongTime = new ArrayList<LongPricesDays>();
    LayoutInflater layoutInflater;

    public LongReserveTimeAdapter(Context context, List<LongPricesDays> longHoursListBean) {
        mContext = context;
        this.mLongTime = longHoursListBean;
    }

    @Override
    public int getCount() {
        return mLongTime.size();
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
        // The context is cast to Activity to get its inflater, so the adapter must be built with
        // an Activity context; any other context throws ClassCastException here.
        layoutInflater = ((Activity) mContext).getLayoutInflater();
        // Recycled rows carry their holder in the view tag, so only a new row pays for inflation
        // and the ButterKnife lookup.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.layout_adapter_long_reserve_time,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String longtime;
        // Under 30 days the length shows as days; otherwise it shows as whole months by integer
        // division. For example, 7 gives 7 with the day suffix, and 45 gives 1 with the month
        // suffix because 45/30 is 1.
        if (mLongTime.get(position).rentDays < 30){
            longtime = mLongTime.get(position).rentDays + "天";
        } else {
            longtime = mLongTime.get(position).rentDays/30 + "个月";
        }
        viewHolder.longReserveTime.setText(longtime);
        // Both branches set the background and the text color, because a recycled row may still
        // carry the style of the entry it showed before.
        if (mLongTime.get(position).isClicked){
            viewHolder.longReserveTime.setBackgroundResource(R.drawable.long_time_select);
            viewHolder.longReserveTime.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.longReserveTime.setBackgroundResource(R.drawable.shape_gray_15);
            viewHolder.longReserveTime.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.long_reserve_time_bc)
        LinearLayout longReserveTimeBc;
        @Bind(R.id.long_reserve_time)
        TextView longReserveTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
