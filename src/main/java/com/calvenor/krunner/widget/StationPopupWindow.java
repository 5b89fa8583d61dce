/*
 * Shows a popup with a header line and a list of stations. The header holds the saved province and
 * city and the station count. updateData stores the list, fills the header and installs the row
 * click handler in init, then builds a fresh adapter over the same list in initList. A tapped row
 * hands its Station to the PopItemClick callback given to the constructor. The list, the adapter
 * and the click handler all share one list reference, so row positions and list indexes always
 * agree.
 */
package com.calvenor.krunner.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.CustomSPUtil;

import java.util.List;

/**
 * Popup listing stations; updateData must be called before showing, since init and the list rely
 * on stationList being set.
 */
public class StationPopupWindow extends PopupWindow {
    /**
     * The Activity is used both for reading saved preferences and for the adapter's inflater.
     */
    private Activity mContext;
    private View contentView;
    private List<Station> stationList;
    private PopItemClick itemClick;
    TextView userLocation;
    TextView stationSize;
    ListView stations;
    private listAdapter adapter;

    public StationPopupWindow(Activity context, PopItemClick popItemClick) {
        super(context);
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_popupwindow_station, null);
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, touchable outside and having the background set below lets a touch
        // outside the popup close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        //初始化控件
        userLocation = (TextView) contentView.findViewById(R.id.user_location);
        stationSize = (TextView) contentView.findViewById(R.id.station_size);
        stations = (ListView) contentView.findViewById(R.id.stations);
        mContext = context;
        itemClick = popItemClick;
    }

    private void init() {
        // Missing preference keys fall back to empty strings, so with nothing saved the text is
        // just "-".
        userLocation.setText(CustomSPUtil.get(mContext, "UserProvince", "") + "-" + CustomSPUtil.get(mContext, "UserCity", ""));
        // stationList must already be set, or size() throws; with 3 stations this shows "站点3个".
        stationSize.setText("站点" + stationList.size() + "个");
        // Each updateData call replaces the listener, so it always reads the current stationList.
        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes stationList directly, so the adapter must hold the same list
                // in the same order.
                itemClick.PopOnItemClick(stationList.get(position));
            }
        });
    }

    /**
     * A new adapter is made on every call rather than refilling the old one; it keeps the list
     * reference, not a copy.
     */
    private void initList() {
        adapter = new listAdapter(mContext, stationList);
        stations.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public interface PopItemClick {
        void PopOnItemClick(Station currStation);
    }

    /**
     * Order matters only in that both steps read the field assigned here, so it must be set first.
     */
    public void updateData(List<Station> stationList) {
        this.stationList = stationList;
        init();
        initList();
    }

    /**
     * Adapter that renders one row per Station, reusing recycled rows through a ViewHolder kept in
     * the view's tag.
     */
    class listAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Station> stations;

        public listAdapter(Context context, List<Station> stationList) {
            this.inflater = LayoutInflater.from(context);
            this.stations = stationList;
        }

        @Override
        public int getCount() {
            return stations.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the Station; the click handler indexes stationList
            // itself instead of calling this.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag only when there is no
            // recycled view; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_adapter_simple_station, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Station station = stations.get(position);
            viewHolder.stationName.setText(station.stationName);
            // The count is wrapped in parentheses, e.g. 5 becomes "(5)".
            viewHolder.carCount.setText("(" + station.carCount + ")");
            viewHolder.stationDistance.setText(CommonUtils.formatDis(Float.valueOf(station.distance)));
            return convertView;
        }

        /**
         * The three fields are filled by ButterKnife through the matching view binder, looked up
         * by the ids in the annotations.
         */
        class ViewHolder {
            @Bind(R.id.station_name)
            TextView stationName;
            @Bind(R.id.car_count)
            TextView carCount;
            @Bind(R.id.station_distance)
            TextView stationDistance;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
