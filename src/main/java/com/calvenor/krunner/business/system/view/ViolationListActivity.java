/*
 * Shows a paged list of violations fetched through ViolationPresenter, with pull to refresh and
 * load more. All queries share one params object: pagesize is fixed at 10 in init, and pageindex
 * is rewritten before each request by onResume, onRefresh and onLoadMore. Results arrive in
 * initViolationList, the ViolationContracts.View callback, which replaces the rows for page 1 and
 * appends them otherwise. Tapping a row opens one of two detail screens depending on the
 * violation's status.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.business.system.adapter.ViolationAdapter;
import com.calvenor.krunner.business.system.contracts.ViolationContracts;
import com.calvenor.krunner.business.system.model.ViolationModel;
import com.calvenor.krunner.business.system.presenter.ViolationPresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ViolationListActivity extends CustomActivity<ViolationPresenter, ViolationModel> implements ViolationContracts.View,
        XListView.IXListViewListener{
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.violation_list)
    XListView violationListView;
    @Bind(R.id.no_violation_view)
    LinearLayout noViolationView;

    private ViolationAdapter adapter;
    private Intent intent;
    /**
     * Shared by every request; each put overwrites the earlier value for its key, so pagesize
     * stays set while pageindex changes.
     */
    private HttpParams params = new HttpParams();
    private int pageIndex = 1;//显示的页数
    private List<Violation> violationList = new ArrayList<>();
    /**
     * Taken from the latest response and forwarded only to ViolationDetailActivity.
     */
    private int days;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_violation_list;
    }

    @Override
    public void initView(){
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen returns to the foreground, for example on
        // coming back from a detail screen.
        pageIndex = 1;
        params.put("pageindex",pageIndex);
        mPresenter.queryViolationList(params);
    }

    public void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.violation_order);

        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init(){
        params.put("pagesize","10");
        // Registers this activity for the list's onRefresh and onLoadMore callbacks.
        violationListView.setXListViewListener(this,0);
        // The adapter is given the same list instance, so clearing or appending to violationList
        // and then notifying updates the rows.
        adapter = new ViolationAdapter(mContext,violationList);
        violationListView.setAdapter(adapter);
    }

    @OnItemClick(R.id.violation_list)
    public void onItemClick(int position){
        // With three rows, positions 1 to 3 map to indices 0 to 2; positions above the list size,
        // such as a footer row, are ignored.
        if(position>0 && position<=violationList.size()){
            // the list's header row takes position 0
            Violation violation = violationList.get(position-1);
            // Status 6 or 9 with userProcessStatus other than 1 opens ViolationDetailActivity1;
            // every other case opens ViolationDetailActivity and also passes days.
            if (CommonUtils.isEquals(violation.violationStatus,new int[]{6,9}) && violation.userProcessStatus != 1) {
                intent = new Intent(mContext, ViolationDetailActivity1.class);
            }else {
                intent = new Intent(mContext,ViolationDetailActivity.class);
                intent.putExtra("days",days);
            }
            intent.putExtra("violation",violation);
            startActivity(intent);
        }

    }

    @Override
    public void initViolationList(List<Violation> items,int days) {
        this.days = days;
        // Page 1 replaces the rows, while later pages append to what is already shown.
        if (pageIndex == 1){
            violationList.clear();
        }
        violationList.addAll(items);
        adapter.notifyDataSetChanged();
        // The empty view is shown only while the whole list has no rows, and hidden otherwise.
        if (violationList.size() < 1){
            noViolationView.setVisibility(View.VISIBLE);
        }else {
            noViolationView.setVisibility(View.GONE);
        }
        // A page with fewer than 10 rows is taken as the last: with 25 violations the pages hold
        // 10, 10 and 5, and load more turns off after the third; a full page keeps it enabled.
        if (items.size() < 10){
            violationListView.setPullLoadEnable(false);
        }else {
            violationListView.setPullLoadEnable(true);
        }
        // Both indicators are stopped whichever gesture started the request.
        violationListView.stopRefresh();
        violationListView.stopLoadMore();
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        params.put("pageindex",""+pageIndex);
        mPresenter.queryViolationList(params);
    }

    @Override
    public void onLoadMore(int id) {
        // The index is advanced before the request, so the response for page 2 or later is
        // appended rather than replacing.
        pageIndex ++;
        params.put("pageindex",""+pageIndex);
        mPresenter.queryViolationList(params);
    }
}
