/*
 * Turns a flat trade list into month headers and trade rows for an expandable list. group() builds
 * two parallel lists, months and groups, from one insertion-ordered map, and every count and
 * lookup reads them, never the raw list. Because the raw list is only read inside group(), changes
 * to it show only after notifyDataSetChanged, which regroups before the list is told to redraw.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.utils.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wallet trades grouped by month, in the order the trades come; the list is kept by reference and
 * regrouped on notifyDataSetChanged.
 */
public class TradeAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference and read only by group().
     */
    private List<TradeBean.Trade> tradeList;
    /**
     * months.get(i) is the header for groups.get(i); both always have the same size.
     */
    private List<String> months = new ArrayList<>();
    private List<List<TradeBean.Trade>> groups = new ArrayList<>();

    public TradeAdapter(Context context, List<TradeBean.Trade> trades, TradeBean tradeBean) {
        inflater = LayoutInflater.from(context);
        tradeList = trades;
        group();
    }

    private void group() {
        // LinkedHashMap keeps months in first-seen order, and a month that comes back later joins
        // its earlier group: trades dated March, February, March give March with two trades, then
        // February with one.
        Map<String, List<TradeBean.Trade>> byMonth = new LinkedHashMap<>();
        for (TradeBean.Trade trade : tradeList) {
            // The key is the formatted year and month, so trades from the same month of different
            // years stay apart.
            String month = DateUtil.formatLongDate(trade.getTradeTime(), "yyyy年MM月");
            if (!byMonth.containsKey(month)) {
                byMonth.put(month, new ArrayList<TradeBean.Trade>());
            }
            byMonth.get(month).add(trade);
        }
        // Both lists are rebuilt from the same map, so their order and size match.
        months = new ArrayList<>(byMonth.keySet());
        groups = new ArrayList<>(byMonth.values());
    }

    @Override
    public void notifyDataSetChanged() {
        // Regrouping must come before super, or the list would redraw from stale months and
        // groups.
        group();
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids say nothing across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_trade_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.month.setText(months.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_trade_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Indexes the grouped lists, not tradeList; the group and child positions come from the
        // counts above.
        TradeBean.Trade trade = groups.get(groupPosition).get(childPosition);
        holder.tradeType.setText(trade.getTradeType_Text());
        // Signed yuan, e.g. 50 shows "+50.00" and -12.5 shows "-12.50".
        holder.tradeAmt.setText(String.format(Locale.CHINA, "%+.2f", trade.getTradeAmt()));
        // Rows show date and time to the minute, under a header that already names the month.
        holder.tradeTime.setText(DateUtil.formatLongDate(trade.getTradeTime(), "yyyy-MM-dd HH:mm"));
        holder.descr.setText(trade.getDescr());
        // An empty or missing description hides its line, so a recycled row that had one loses it
        // again.
        holder.descr.setVisibility(trade.getDescr() == null || trade.getDescr().isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class GroupHolder {
        @Bind(R.id.month)
        TextView month;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {
        @Bind(R.id.trade_type)
        TextView tradeType;
        @Bind(R.id.trade_amt)
        TextView tradeAmt;
        @Bind(R.id.trade_time)
        TextView tradeTime;
        @Bind(R.id.descr)
        TextView descr;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
