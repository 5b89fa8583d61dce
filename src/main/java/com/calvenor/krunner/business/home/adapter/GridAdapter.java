/*
 * Feeds a grid of server entries: each cell is one inflated view whose city_name text is set to
 * the entry's server name.
 */
package com.calvenor.krunner.business.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.ServersBean;

import java.util.List;

/**
 * The service cities of the city picker, one name a cell.
 */
public class GridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Held by reference and must be non-null, since getCount calls size() on it directly.
     */
    private final List<ServersBean.ContentBean.Servers> servers;

    public GridAdapter(Context context, List<ServersBean.ContentBean.Servers> servers) {
        this.inflater = LayoutInflater.from(context);
        this.servers = servers;
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public Object getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; with no holder, city_name is found by id again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_city_pop, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_name)).setText(servers.get(position).getServerName());
        return convertView;
    }
}
