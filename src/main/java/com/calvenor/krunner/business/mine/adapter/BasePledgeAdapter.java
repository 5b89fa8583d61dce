/*
 * Lists the pledge options of one PledgeType, one row per entry in its infos list. Each row shows
 * the entry's amount and a status image. The image is chosen from the overall pledge amount and
 * status together with the entry's own pledgeStatus flag. Rows reuse a ViewHolder stored in the
 * view tag.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.app.Activity;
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
import com.calvenor.krunner.business.beans.PledgeType;

import java.util.ArrayList;
import java.util.List;

public class BasePledgeAdapter extends BaseAdapter {
    List<String> list = new ArrayList<>();
    Context mContext;
    PledgeType mPldedgeList;
    LayoutInflater layoutInflater;

    /**
     * The context must be an Activity, since getView casts it to obtain the inflater.
     */
    public BasePledgeAdapter(Context context, PledgeType pldedgeList) {
        mContext = context;
        mPldedgeList = pldedgeList;
    }

    @Override
    public int getCount() {
        // The row count comes from getInfos(), while getView reads the infos field directly at the
        // same position.
        return mPldedgeList.getInfos().size();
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
        layoutInflater = ((Activity) mContext).getLayoutInflater();
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_adapter_base_pledge, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.basePledgeFee.setText(String.valueOf(mPldedgeList.infos.get(position).pledgeAmt));
        // A zero overall pledgeAmt shows the pay text and the no_paid_pledge image on every row,
        // whatever the entry's own flag.
        if (mPldedgeList.pledgeAmt == 0) {
            viewHolder.payBasePledge.setVisibility(View.VISIBLE);
            viewHolder.basePledgeFlag.setImageResource(R.drawable.no_paid_pledge);
        } else {
            // With status 1, an entry whose pledgeStatus is false shows paid_credit_pledge, and a
            // true flag shows no_paid_pledge. For example, pledgeAmt 500 and status 1 with a false
            // entry flag gives paid_credit_pledge.
            if (mPldedgeList.pledgeStatus == 1) {
                viewHolder.basePledgeFlag.setImageResource(R.drawable.paid_credit_pledge);
                if (!mPldedgeList.infos.get(position).pledgeStatus) {
                    viewHolder.basePledgeFlag.setImageResource(R.drawable.paid_credit_pledge);
                } else {
                    viewHolder.basePledgeFlag.setImageResource(R.drawable.no_paid_pledge);
                }

            } else {
                // Status 2 shows refound_credit_pledge for entries with a false flag. Any status
                // other than 1 or 2 shows no_paid_pledge for every row.
                if (mPldedgeList.pledgeStatus == 2) {
                    if (!mPldedgeList.infos.get(position).pledgeStatus) {
                        viewHolder.basePledgeFlag.setImageResource(R.drawable.refound_credit_pledge);
                    } else {
                        viewHolder.basePledgeFlag.setImageResource(R.drawable.no_paid_pledge);
                    }
                } else {
                    viewHolder.basePledgeFlag.setImageResource(R.drawable.no_paid_pledge);
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.base_pledge_fee)
        TextView basePledgeFee;
        @Bind(R.id.base_pledge_flag)
        ImageView basePledgeFlag;
        @Bind(R.id.pay_base_pledge)
        TextView payBasePledge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
