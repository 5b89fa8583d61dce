/*
 * Feeds an AdapterView with one row per charging terminal, each built from
 * layout_adapter_charging_pile. getView reuses a row the widget hands back, recovering its
 * ViewHolder from the view tag, then writes the terminal's number, speed label,
 * voltage/current/power line and name into the held views. The terminal list is kept by reference,
 * so the caller owns it and the adapter reads it again on every call.
 */
package com.calvenor.krunner.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.TerminalBean;

import java.util.List;

public class ChargingPileAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflate;
    private List<TerminalBean.ContentBean.Terminals> terminals;

    public ChargingPileAdapter(Context mContext, List<TerminalBean.ContentBean.Terminals> terminals) {
        this.mContext = mContext;
        this.inflate = LayoutInflater.from(mContext);
        this.terminals = terminals;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return terminals == null ? 0 : terminals.size();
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
        if (null == convertView) {
            convertView = inflate.inflate(R.layout.layout_adapter_charging_pile, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TerminalBean.ContentBean.Terminals terminal = terminals.get(position);
        viewHolder.terminalNo.setText(terminal.getTerminalNo());
        // The literal is the receiver of equals, so a null dcac falls through to the second label
        // instead of throwing.
        viewHolder.terminalSpeed.setText("1".equals(terminal.getDcac()) ? "快" : "慢");
        // For example, voltage 380, current 32 and power 7 show as "380V | 32A | 7KW".
        viewHolder.terminalType.setText(terminal.getVoltageA() + "V | " + terminal.getCurrentA() + "A | " + terminal.getPower() + "KW");
        viewHolder.terminalName.setText(terminal.getTerminalName());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.terminal_no)
        TextView terminalNo;
        @Bind(R.id.terminal_speed)
        TextView terminalSpeed;
        @Bind(R.id.terminal_type)
        TextView terminalType;
        @Bind(R.id.terminal_name)
        TextView terminalName;
        @Bind(R.id.terminal_status)
        TextView terminalStatus;
        @Bind(R.id.charging_view)
        TextView chargingView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
