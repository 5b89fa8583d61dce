/*
 * Shows one station's pictures as a swipeable banner below a title bar that carries the station's
 * name. initView reads the station id and name from the starting intent and asks the presenter to
 * load pictures for that id. It then sets up the title and gives the banner an adapter. The
 * pictures come back through initPictures, which builds one image view per URL and hands the list
 * to the banner, or closes the screen when no URL arrives.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.contracts.StationContracts;
import com.calvenor.krunner.business.model.StationModel;
import com.calvenor.krunner.business.presenter.StationPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class StationPictureActivity extends CustomActivity<StationPresenter, StationModel> implements StationContracts.View {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.pic_size)
    TextView picSize;
    @Bind(R.id.station_banner)
    BGABanner stationBanner;
    private Intent intent;

    private String stationId;
    private String stationName;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_station_picture;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // getStringExtra yields null when the caller omitted an extra, so the request id and the
        // title text can both be null.
        stationId = intent.getStringExtra("stationId");
        stationName = intent.getStringExtra("stationName");
        HttpParams params = new HttpParams();
        params.put("id", stationId);
        // The request sends the station id under the key "id".
        mPresenter.loadStationPicById(params);
        initTitle();
        stationBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // banner pages are passed in as ready-made views
            }
        });

    }
    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);

        titleBar.setTitleText(stationName);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty array means the station has nothing to show, so the user gets a short message and
     * the activity finishes instead of showing an empty banner.
     */
    @Override
    public void initPictures(String[] urls) {
        if (urls.length<=0){
            T.showShort(mContext, "该站点暂无街景");
            finish();
        }else {
            // Example: urls {"a.jpg", "b.jpg"} gives two ImageViews, and the banner gets a
            // two-page list in the same order.
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                ImageView photoView = new ImageView(mContext);
                // Each entry is a relative path joined to API.IMAGE_URL. Glide fills the view
                // asynchronously, so pages may appear blank until their image arrives.
                Glide.with(mContext).load(API.IMAGE_URL+urls[i]).into(photoView);
                viewList.add(photoView);
            }
            stationBanner.setData(viewList);
        }

    }
}
