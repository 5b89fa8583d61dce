/*
 * Shows recharge options as cards, one per RechargePolicy, in an AdapterView. getView reuses rows
 * through a ViewHolder stored in the row tag. It styles the card as selected or unselected from
 * the policy's getClick flag, then prints the pay amount and the bonus amount as whole yuan. The
 * adapter keeps no selection of its own: whoever owns the list sets the flags and calls
 * notifyDataSetChanged to restyle the cards.
 */
package com.calvenor.krunner.business.mine.adapter;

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
import com.calvenor.krunner.business.beans.RechargePolicy;

import java.util.List;

public class RechargeCardAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RechargePolicy> rechargeList;
    /**
     * Needed in getView to resolve the white and gray text colors on each draw.
     */
    private Context mContext;

    public RechargeCardAdapter(Context context, List<RechargePolicy> recharges) {
        mContext = context;
        rechargeList = recharges;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rechargeList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_recharge_card, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RechargePolicy recharge = rechargeList.get(position);
        // Both branches set the background and both text colors, because a recycled card would
        // otherwise keep the previous option's selected style.
        if (recharge.getClick()) {
            viewHolder.rechargeCard.setBackgroundResource(R.drawable.shape_round_croci);
            viewHolder.rechargeNum.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.presentSum.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.rechargeCard.setBackgroundResource(R.drawable.shape_stroke_round_gray);
            viewHolder.rechargeNum.setTextColor(mContext.getResources().getColor(R.color.second_gray));
            viewHolder.presentSum.setTextColor(mContext.getResources().getColor(R.color.second_gray));
        }

        // Double.valueOf(...).intValue() keeps only the whole part, so a pay amount of 99.9 shows
        // as 99元 and fractional yuan never reach the label.
        viewHolder.rechargeNum.setText(Double.valueOf(recharge.getPayAmount()).intValue() + "元");

        // The bonus amount is truncated the same way and gets a "gift" prefix, so a bonus of 20.0
        // shows as 赠送20元.
        viewHolder.presentSum.setText("赠送" + Double.valueOf(recharge.getGitAmout()).intValue() + "元");
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.recharge_num)
        TextView rechargeNum;
        @Bind(R.id.present_sum)
        TextView presentSum;
        @Bind(R.id.recharge_card)
        LinearLayout rechargeCard;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }


}
