/*
 * Shows photos of one station: init reads the "stationId" extra and asks VistaPresenter for its
 * data. The presenter calls back OnPostSuccess, which splits the photo string into lines and gives
 * them to a VistaAdapter. The activity also adds itself to the shared AllActivitys list when
 * created.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.VistaBean;
import com.calvenor.krunner.business.home.adapter.VistaAdapter;
import com.calvenor.krunner.business.home.presenter.IVistaPresenter;
import com.calvenor.krunner.business.home.presenter.impl.VistaPresenter;
import com.calvenor.krunner.business.home.view.IVistaActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网点环境
 */
public class VistaActivity extends BaseActivity implements IVistaActivity{


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.vista)
    XListView vista;
    private IVistaPresenter presenter;
    private String stationId;
    private Intent intent;
    private Context mContext;
    private VistaAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_vista);
        ButterKnife.bind(this);
        // Added to a shared static list that outlives this screen.
        AllActivitys.allActivityList.add(this);
        mContext = this;
        initTitle();
        init();
    }

    /**
     * 标题栏
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.vista);

        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据站点id请求网点环境数据
     */
    private void init() {

        presenter = new VistaPresenter(this);
        intent = getIntent();
        // A missing extra leaves stationId null, and it is sent as is.
        stationId = intent.getStringExtra("stationId");
        Map<String,String > map = new ArrayMap<>();
        map.put("stationId",stationId);
        presenter.getVista(map);

    }

    /**
     * 按行拆分图片地址并展示
     * @param vistaBean 网点环境数据
     */
    @Override
    public void OnPostSuccess(VistaBean vistaBean) {
        List<String> photos = new ArrayList<>();
        String photo = vistaBean.getContent().getPhotos();
        if (!CommonUtils.isEmpty(photo)){
            // Splits only on CR followed by LF, e.g. "a\r\nb" gives ["a","b"], while "a\nb" stays
            // one entry; String.split also drops trailing empty entries.
            String[] temp = photo.split("\\r\\n");
            for (int i = 0; i <temp.length ; i++) {
                photos.add(temp[i]);
            }
        }
        // With no photos the adapter is never set, so the list stays empty.
        if (photos.size() > 0){
            adapter = new VistaAdapter(mContext,photos);
            vista.setAdapter(adapter);
        }

    }

    /**
     * Errors are ignored: nothing is shown and the list stays empty.
     */
    @Override
    public void OnPostError(String errStr) {

    }
}
