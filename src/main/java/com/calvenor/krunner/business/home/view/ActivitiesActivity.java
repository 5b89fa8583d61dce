/*
 * Shows a paged list of activities for the city code stored in shared preferences, requesting ten
 * per page through the presenter. init fills a shared params object and requests page 1.
 * Pull-to-refresh resets pageIndex to 1, and load-more increments it; both reuse the same params.
 * Each result comes back through initActivities, which replaces the rows on page 1, appends them
 * on later pages and turns load-more off once the row count reaches the total. Tapping a row opens
 * the detail screen with that activity's id, name and abstract.
 */
package com.calvenor.krunner.business.home.view;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.home.adapter.ActivitiesAdapter;
import com.calvenor.krunner.business.home.contracts.ActivityContracts;
import com.calvenor.krunner.business.home.model.ActivityModel;
import com.calvenor.krunner.business.home.presenter.ActivityPresenter;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表（活动中心）
 */
public class ActivitiesActivity extends CustomActivity<ActivityPresenter,ActivityModel> implements ActivityContracts.View,XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.msg_list)
    XListView msgList;
    @Bind(R.id.no_data)
    NoDataView noData;
    private List<ActivityBean> msgs;
    private ActivitiesAdapter adapter;
    /**
     * Page number of the latest request. It is set before each load, and initActivities reads it
     * to decide whether results replace or append.
     */
    private int pageIndex = 1;
    private Intent intent;
    /**
     * A single params map is reused for every request; after init only pageindex is rewritten.
     */
    private HttpParams params = new HttpParams();

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_public_message;
    }

    @Override
    public void initView() {
        init();
        initTitle();
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.member_action_center);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        params.put("pagesize", "10");
        params.put("pageindex", "1");
        // The stored city code is used, with "0" sent if none is stored.
        params.put("cityCode", (String) CustomSPUtil.get(KRunnerApp.getContext(), "UserCityCode", "0"));

        mPresenter.loadActivityList(params);
        msgList.setXListViewListener(this, 0);
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        // Only pageindex changes, so pagesize and cityCode stay as init set them.
        params.put("pageindex", "" + pageIndex);
        mPresenter.loadActivityList(params);
    }

    @Override
    public void onLoadMore(int id) {
        pageIndex += 1;
        params.put("pageindex", "" + pageIndex);
        mPresenter.loadActivityList(params);
    }

    @OnItemClick(R.id.msg_list)
    public void onItemClick(int position) {
        intent = new Intent(mContext, PublicMsgDetailActivity.class);
        // List positions are one ahead of msgs, so a tap at position 1 reads msgs.get(0).
        intent.putExtra("activityId", msgs.get(position - 1).activityId);
        intent.putExtra("activityName", msgs.get(position - 1).activityName);
        intent.putExtra("abstracts", msgs.get(position - 1).abstracts);
        startActivity(intent);
    }

    @Override
    public void initActivities(List<ActivityBean> activities,int total) {
        // An empty page stops the list's spinners. An empty first page also shows the no-data view
        // and clears the shown rows; an empty later page keeps the rows already loaded.
        if (activities.size() <= 0) {
            if (pageIndex == 1) {
                noData.setVisibility(View.VISIBLE);
                // msgs and the adapter stay null until some page-1 result has rows, so an empty
                // first result before that has nothing to clear.
                if (msgs != null) {
                    msgs.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            msgList.stopRefresh();
            msgList.stopLoadMore();
        } else {
            noData.setVisibility(View.GONE);
            if (pageIndex == 1) {
                // Each page-1 result builds a fresh list and adapter instead of reusing the old
                // ones.
                msgs = new ArrayList<>();
                msgs.addAll(activities);
                adapter = new ActivitiesAdapter(mContext, msgs);
                msgList.setAdapter(adapter);
            } else {
                msgs.addAll(activities);
                adapter.notifyDataSetChanged();
            }
            // With total 25 and pages of 10, msgs holds 10, then 20, then 25. Load-more stays on
            // after the first two pages and turns off after the third.
            if (msgs.size() >= total) {
                msgList.setPullLoadEnable(false);
            } else {
                msgList.setPullLoadEnable(true);
            }
            msgList.stopRefresh();
            msgList.stopLoadMore();
        }
    }
}
