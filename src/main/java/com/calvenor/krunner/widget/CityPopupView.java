/*
 * Shows a full-width popup that lists servers in a grid, with the user's stored province and city
 * above it. The constructor inflates the layout and binds the header and grid views. setData then
 * stores the list, fills the header, attaches the click listener and installs a new adapter. A tap
 * looks up the server at the tapped position in the stored list and passes it to the PopItemClick
 * callback. The entry whose id matches the app's current server id is drawn highlighted.
 */
package com.calvenor.krunner.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.utils.CustomSPUtil;

import java.util.List;

/*
 *  描述：城市选择弹出框
 */
public class CityPopupView extends PopupWindow {
    private Activity mContext;
    private GridAdapter adapter;
    private ViewHolder holder;
    private View contentView;
    private PopItemClick itemClick;
    private List<ServerDb> serversList;

    /**
     * The item callback is kept for the popup's lifetime and called on every grid tap. No entries
     * appear until setData has run, because the grid's adapter is set only there.
     */
    public CityPopupView(Activity context, PopItemClick item) {
        super(context);
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_view_city_popup, null);
        this.holder = new ViewHolder(contentView);
        // 设置弹出窗口的View
        this.setContentView(contentView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗口可聚集
        this.setFocusable(true);
        // With both focusable and outside-touchable set, a touch outside the popup dismisses it;
        // the background drawable is set alongside them.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_bottom_10));
        mContext = context;
        itemClick = item;
    }

    private void init() {
        // Both values are read through CustomSPUtil with an empty-string default, so a missing key
        // shows blank text.
        holder.userPro.setText((String) CustomSPUtil.get(mContext, "UserProvince",""));
        holder.userCity.setText((String) CustomSPUtil.get(mContext,"UserCity",""));
        //设置item点击回调
        holder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int pos, long l) {
                // The listener reads serversList when the tap happens, so it uses the list from
                // the latest setData call. That is the same list the adapter was built from, so
                // pos indexes it directly.
                itemClick.PopOnItemClick(serversList.get(pos));
            }
        });
    }

    public void setData(List<ServerDb> list){
        serversList = list;
        init();
        initList();
    }

    private void initList() {
        // Each setData call builds a new adapter instead of updating the old one, so the grid
        // shows the list that was just passed in.
        adapter = new GridAdapter(mContext,serversList);
        holder.cityGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    static class ViewHolder{
        @Bind(R.id.user_pro)
        TextView userPro;
        @Bind(R.id.user_city)
        TextView userCity;
        @Bind(R.id.city_grid)
        GridView cityGrid;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * 城市列表适配器
     */
    class GridAdapter extends BaseAdapter {
        private List<ServerDb> servers;
        private LayoutInflater inflater;

        public GridAdapter(Context context, List<ServerDb> serverList) {
            this.inflater = LayoutInflater.from(context);
            this.servers = serverList;
        }

        @Override
        public int getCount() {
            return servers.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the server. Code that needs the server indexes the
            // list, as the click listener does.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // ViewHolder here means the adapter's own nested holder with the cityName field, not
            // the popup-level holder.
            ViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_adapter_city_pop, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ServerDb server = servers.get(i);
            holder.cityName.setText(server.serverName);
            // Both branches set the text color and the background, because a recycled row may
            // still carry the other state from its previous position. Example: a highlighted row
            // reused for a server that doesn't match gets its gray color and normal background
            // back.
            if (server.serverId.equals(KRunnerApp.getServerId())) {
                holder.cityName.setBackgroundResource(R.drawable.shape_white_line_gray);
                holder.cityName.setTextColor(mContext.getResources().getColor(R.color.gold_text));
            }else{
                holder.cityName.setTextColor(mContext.getResources().getColor(R.color.main_gray));
                holder.cityName.setBackgroundResource(R.drawable.shape_f5_15);
            }
            return view;
        }

        class ViewHolder {
            @Bind(R.id.city_name)
            TextView cityName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    public interface PopItemClick {
        void PopOnItemClick(ServerDb item);
    }
}
