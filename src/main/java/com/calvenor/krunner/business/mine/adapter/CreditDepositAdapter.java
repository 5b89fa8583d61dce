/*
 * Turns a PledgeType into one list row per deposit tier. getView reuses a row's holder through the
 * view tag and builds a duration title from the tier's day count. It then shows the deposit amount
 * and chooses the status label, the background, and whether the extra-payment area appears. That
 * choice depends on the tier's own pledgeStatus flag and on the PledgeType's overall pledgeStatus.
 * The context must be an Activity, because the inflater is taken from it on every getView call.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.app.Activity;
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
import com.calvenor.krunner.business.beans.PledgeType;
import com.calvenor.krunner.widget.PayWayDialog;

import java.util.ArrayList;
import java.util.List;

public class CreditDepositAdapter extends BaseAdapter {

    List<String> list = new ArrayList<>();
    LayoutInflater layoutInflater;
    PledgeType mPldedgeList;
    Context mContext;
    PayWayDialog mPayWayDialog;

    /**
     * The PledgeType is kept by reference, so edits to its tiers appear the next time rows are
     * drawn.
     */
    public CreditDepositAdapter(Context context, PledgeType pldedgeList) {
        this.mContext = context;
        this.mPldedgeList = pldedgeList;
    }

    @Override
    public int getCount() {
        // The row count is the size of the tier list, and getView indexes the infos field with the
        // same positions.
        return mPldedgeList.getInfos().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the tier, so getItem callers receive an Integer rather
        // than data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        layoutInflater = ((Activity) mContext).getLayoutInflater();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_adapter_credit_deposit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String longtime = "";
        // Under 30 days the title counts days. From 30 up it counts whole months by integer
        // division: 29 gives a 29-day title, 30 and 45 both give 1 month, and 60 gives 2.
        if (mPldedgeList.infos.get(position).pledgeDay < 30) {
            longtime = mPldedgeList.infos.get(position).pledgeDay + "日内长租押金";
        } else {
            longtime = mPldedgeList.infos.get(position).pledgeDay / 30 + "个月内长租押金";
        }
        viewHolder.creditTile.setText(longtime);
        viewHolder.creditPledgeFee.setText(String.valueOf(mPldedgeList.infos.get(position).pledgeAmt));
        // A false flag on the tier shows the gray opened label and hides both payment views.
        if (!mPldedgeList.infos.get(position).pledgeStatus) {
            viewHolder.creditPledgeStatus.setText("已开通");
            viewHolder.creditPledgeStatus.setBackgroundResource(R.drawable.shape_deep_gray_15);
            viewHolder.needPayFee.setVisibility(View.GONE);
            viewHolder.needPayView.setVisibility(View.GONE);
        } else if (mPldedgeList.infos.get(position).pledgeStatus) {
            // overall status 1 or 2: show the supplementary amount and offer an upgrade
            if (mPldedgeList.pledgeStatus == 1 || mPldedgeList.pledgeStatus == 2) {
                // Rows are recycled, so the fee views are shown here and hidden in the other branches.
                viewHolder.needPayView.setVisibility(View.VISIBLE);
                viewHolder.needPayFee.setVisibility(View.VISIBLE);
                // Both payable branches use this same background; only the label and the fee views
                // differ between them.
                viewHolder.creditPledgeStatus.setBackgroundResource(R.drawable.long_can_rent_bc);
                viewHolder.needPayFee.setText("补缴" + mPldedgeList.infos.get(position).paymentAmt + "元");
                viewHolder.creditPledgeStatus.setText("升级");
            } else {
                viewHolder.creditPledgeStatus.setText("缴纳");
                viewHolder.needPayView.setVisibility(View.GONE);
                viewHolder.creditPledgeStatus.setBackgroundResource(R.drawable.long_can_rent_bc);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.credit_title)
        TextView creditTile;
        @Bind(R.id.credit_pledge_fee)
        TextView creditPledgeFee;
        @Bind(R.id.credit_pledge_status)
        TextView creditPledgeStatus;
        @Bind(R.id.need_pay_view)
        RelativeLayout needPayView;
        @Bind(R.id.need_pay_fee)
        TextView needPayFee;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
