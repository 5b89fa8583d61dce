/*
 * Shows stations in a list, one row per Station with its name, address and distance. Each row's
 * street-view area opens StationPictureActivity for that station, or shows a short notice when the
 * station has no photo path. Rows are recycled through a holder kept in the view tag. The click
 * listener is rebuilt on every bind so it refers to the station the row currently shows.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.StationPictureActivity;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.utils.T;

import java.util.List;

/**
 * @Description:站点列表
 */
public class SiteListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference from the constructor; getCount and getView read it directly.
     */
    List<Station> mStationListBean ;
    Context mContext;
    ViewHolder viewHolder;

    public SiteListAdapter(Context context, List<Station> stationListBean) {
        this.mStationListBean = stationListBean;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mStationListBean.size();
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
        // Needs an Activity context for this cast. mContext is also used to start the picture
        // screen and to show the notice.
        inflater = ((Activity) mContext).getLayoutInflater();
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_adapter_select_site_list ,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below captures the station for this position.
        final Station station = mStationListBean.get(position);

        viewHolder.siteName.setText(station.stationName);
        viewHolder.detailNam.setText(station.address);
        viewHolder.siteDistance.setText(station.distance);
        // Set on every bind and replaces the listener from the row's earlier use, so a recycled
        // row never opens the station it showed before.
        viewHolder.siteStreetSecen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty photos_path counts as having street-view pictures. Only in that case
                // are the station id and name passed as extras under the keys stationId and
                // stationName.
                if(station.photos_path.length()!=0){
                    Intent intent = new Intent(mContext,StationPictureActivity.class);
                    intent.putExtra("stationId",station.stationId);
                    intent.putExtra("stationName",station.stationName);
                    mContext.startActivity(intent);
                }else {
                    T.showShort(mContext,"该站点暂时没有设置街景");
                }
            }
        });

        return convertView;
    }

    /**
     * 封装控件
     */
    static class ViewHolder {
        @Bind(R.id.site_name)
        TextView siteName;//站点名称
        @Bind(R.id.site_detail_name)
        TextView detailNam;//站点详细名称
        @Bind(R.id.site_distance)
        TextView siteDistance;//距离
        @Bind(R.id.site_street_scene_ll)
        LinearLayout siteStreetSecen;//街景

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
