/*
 * Presents a usage guide with two tabs. init loads every CarTypeDb record into the list. Tapping a
 * row opens GuideDetailActivity with that car type's name and guide photo path. The car and pile
 * buttons swap highlighting and switch between the list and pileView. Tapping pileView opens
 * ContentActivity with fixed values from CommonContant.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.adapter.CarTypeAdapter;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.List;

public class OperationGuideActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.car)
    TextView car;
    @Bind(R.id.pile)
    TextView pile;
    @Bind(R.id.pile_view)
    RelativeLayout pileView;
    private CarTypeAdapter carTypeAdapter;
    private Intent intent;
    /**
     * Set in init and read by onItemClick. List positions map straight onto this list because the
     * adapter is built from it.
     */
    private List<CarTypeDb> carTypeDbs;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_opration_guide;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.use_guide);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void init() {
        carTypeDbs = CarTypeDbUtil.queryAll();
        // When the query returns null, no adapter is set, so the list stays empty and no row click
        // can reach onItemClick.
        if (carTypeDbs != null) {
            carTypeAdapter = new CarTypeAdapter(carTypeDbs);
            list.setAdapter(carTypeAdapter);
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.list)
    public void onItemClick(int position) {
        String name = carTypeDbs.get(position).carTypeName;
        String url = carTypeDbs.get(position).guidePhoto_path;
        intent = new Intent(mContext, GuideDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        startActivity(intent);

    }

    @OnClick({R.id.car, R.id.pile, R.id.pile_view})
    public void onViewClicked(View view) {
        // Each tab case highlights its own button and resets the other one, so exactly one tab
        // looks selected. The pile_view case does not change tabs; it only starts the content
        // screen.
        switch (view.getId()) {
            case R.id.car:
                car.setBackgroundResource(R.drawable.shape_orange_18);
                car.setTextColor(getResources().getColor(R.color.white));
                pile.setBackgroundResource(R.color.transparent);
                pile.setTextColor(getResources().getColor(R.color.main_gray));
                // The car tab shows the guide list and hides pileView; the pile case does the
                // reverse.
                list.setVisibility(View.VISIBLE);
                pileView.setVisibility(View.GONE);
                break;
            case R.id.pile:
                pile.setBackgroundResource(R.drawable.shape_orange_18);
                pile.setTextColor(getResources().getColor(R.color.white));
                car.setBackgroundResource(R.color.transparent);
                car.setTextColor(getResources().getColor(R.color.main_gray));
                list.setVisibility(View.GONE);
                pileView.setVisibility(View.VISIBLE);
                break;
            case R.id.pile_view:
                intent = new Intent(mContext, ContentActivity.class);
                // operation_id is sent under the key position and operation_name under the key
                // name.
                intent.putExtra("position", CommonContant.operation_id);
                intent.putExtra("name", CommonContant.operation_name);
                startActivity(intent);
                break;
        }
    }
}
