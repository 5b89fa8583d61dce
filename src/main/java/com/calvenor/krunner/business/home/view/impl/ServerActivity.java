/*
 * City picker that fills a grid with every city stored in the local database through CityCommand.
 * It shows CommonContant.cityName as the current city, and shows a status label when that name has
 * no database match. Choosing a grid city, or the current city when it matched, writes that city's
 * server addresses and map settings into static fields of API and CommonContant. It then returns
 * result code 6 and finishes, so the caller must read those globals.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.business.home.adapter.GridAdapter;
import com.calvenor.krunner.command.CityCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市切换
 */
public class ServerActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.now_city)
    TextView nowCity;
    @Bind(R.id.now_city_stutas)
    TextView nowCityStutas;
    @Bind(R.id.server_grid)
    GridView serverGrid;
    private Context mContext;
    private Intent intent;
    private GridAdapter adapter;
    private CityCommand cityCommand;                //数据库操作
    private List<ServersBean.ContentBean.Servers> list = new ArrayList<>();  //全部城市数据
    private ServersBean.ContentBean.Servers serversBean;                     //当前城市数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_server);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        init();
    }

    /**
     * 标题设置
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE, View.GONE);
        titleBar.setTitleText(R.string.select_city);
        titleBar.setimageBtnLeft(R.mipmap.cancel_icon);

        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 城市初始化
     */
    private void init() {
        cityCommand = new CityCommand(mContext);
        // Filled once here; grid positions index straight into this list.
        list.addAll(cityCommand.queryAll());
        adapter = new GridAdapter(mContext,list);
        serverGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        nowCity.setText(CommonContant.cityName);
        // A null result means the current city is not in the database; the status label then shows
        // and clicking the city does nothing.
        serversBean = cityCommand.queryByName(CommonContant.cityName);
        if (serversBean != null){
            nowCityStutas.setVisibility(View.GONE);
        } else {
            nowCityStutas.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 切换至选择城市
     * @param position 所选城市的位置
     */
    @OnItemClick(R.id.server_grid)
    public void onItemClick(int position) {
            setInitData(list.get(position));
    }

    /**
     * 切换至当前定位城市
     * @param view 当前定位城市控件
     */
    @OnClick(R.id.now_city)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.now_city:
                // Without a database match the click is ignored and the screen stays open.
                if (serversBean != null){
                    setInitData(serversBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化API中服务器地址和城市信息常量
     * @param server 城市信息
     */
    private void setInitData(ServersBean.ContentBean.Servers server) {
        API.HOST_SERVER = "https://" + server.getIsHttpUrl();
        API.IMAGEURL = "http://" + server.getImageUrl() + "/";

        CommonContant.serverName = server.getServerName();
        CommonContant.serverId = server.getServerId();
        // Latitude, longitude and zoom are parsed from strings; a value that is not numeric throws
        // NumberFormatException before the result is set.
        CommonContant.latitude = Double.valueOf(server.getLatitude());
        CommonContant.longitude = Double.valueOf(server.getLongitude());
        CommonContant.zoom = Integer.valueOf(server.getZoom());

        intent = new Intent();
        // The returned intent is empty; the chosen city reaches the caller only through the static
        // fields set above.
        setResult(6, intent);
        finish();
    }


}
