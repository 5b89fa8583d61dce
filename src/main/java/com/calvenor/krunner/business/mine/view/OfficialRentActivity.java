/*
 * Shows a paged list of orders for one of two tabs. The current tab is kept in comeFrom as 2
 * (apply_view) or 3 (audit_view) and sent to OfficialRentPresenter as the type parameter.
 * onResume, tab taps, pull-to-refresh and load-more all put values into the shared JSONObject map
 * and call loadAuditOrder. Results come back through initOfficialData, which rebuilds the adapter
 * on page 1 and appends on later pages. Tapping an order opens OrderAuditActivity with its payId
 * and an isAuditor flag that follows the current tab.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AuditOrder;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.mine.adapter.OfficialRentAdapter;
import com.calvenor.krunner.business.mine.contracts.OfficialRentContracts;
import com.calvenor.krunner.business.mine.model.OfficialRentModel;
import com.calvenor.krunner.business.mine.presenter.OfficialRentPresenter;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对公结算
 */
public class OfficialRentActivity extends CustomActivity<OfficialRentPresenter, OfficialRentModel> implements OfficialRentContracts.View, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.apply_text)
    TextView applyText;
    @Bind(R.id.apply_img)
    ImageView applyImg;
    @Bind(R.id.apply_view)
    RelativeLayout applyView;
    @Bind(R.id.audit_text)
    TextView auditText;
    @Bind(R.id.audit_img)
    ImageView auditImg;
    @Bind(R.id.audit_view)
    RelativeLayout auditView;
    @Bind(R.id.menu_view)
    LinearLayout menuView;
    @Bind(R.id.no_data)
    NoDataView noData;
    @Bind(R.id.order_list)
    XListView orderList;
    /**
     * Current tab, either 2 or 3. It starts from the comeFrom intent extra, defaulting to 2, and
     * changes on tab taps. It also chooses the placeholder, the adapter mode and the isAuditor
     * extra.
     */
    private int comeFrom;
    private Intent intent;
    private OfficialRentAdapter adapter;
    private List<AuditOrder.Orders> auditOrderList;
    private int pageIndex = 1;
    /**
     * Kept as text because it goes into the map as is. initOfficialData compares each page's size
     * against a literal 10, so the two values must change together.
     */
    private String pageSize = "10";
    /**
     * fastjson JSONObject shared by every request. put overwrites a key, so each request repeats
     * every earlier value except the keys the latest call changed.
     */
    private JSONObject map = new JSONObject();

    /**
     * Every resume re-sends all parameters with the current tab, starting again from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        map.put("pagesize", pageSize);
        map.put("pageindex",pageIndex + "");
        map.put("type",comeFrom + "");
        mPresenter.loadAuditOrder(map);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_official_rent;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // Read only once. onResume sends comeFrom as type, so a resume after a tab tap keeps the
        // tab the user chose.
        comeFrom = intent.getIntExtra("comeFrom", 2);
        // Only auditors get setMenu called here. For other users, the tab bar keeps the visibility
        // it has in the layout.
        if (UserUtils.isAuditor(mContext)) {
            setMenu();
        }
        orderList.setXListViewListener(this,0);
        orderList.setRefreshTime();
        initTitle();
    }

    public void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.official_rent);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(MineOrder listBean) {
        orderList.setRefreshTime();
        if (listBean.orders.size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            noData.setTextView("暂无出行");
            noData.setImageView(R.mipmap.icon_no_hava);
        } else {
            noData.setVisibility(View.GONE);
            orderList.stopRefresh();
            orderList.stopLoadMore();
        }
    }

    @Override
    public void initOfficialData(List<AuditOrder.Orders> orders) {
        orderList.setRefreshTime();
        // An empty result shows a placeholder whose text depends on the tab. An empty page 1
        // clears the list.
        if (orders.size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            // auditOrderList and adapter are created together on the first non-empty page 1, so a
            // non-null list means the adapter exists too. An empty later page leaves the loaded
            // rows in place.
            if (pageIndex == 1 && auditOrderList != null){
                auditOrderList.clear();
                adapter.notifyDataSetChanged();
            }
            orderList.stopRefresh();
            orderList.stopLoadMore();
            // Tab 2 uses the same placeholder as initData, while tab 3 gets its own image and
            // text.
            if (comeFrom == 2){
                noData.setTextView("暂无出行");
                noData.setImageView(R.mipmap.icon_no_hava);
            }else {
                noData.setImageView(R.mipmap.icon_no_check);
                noData.setTextView("暂无审核");
            }
        } else {
            noData.setVisibility(View.GONE);
            if (pageIndex == 1){
                auditOrderList = new ArrayList<>();
                auditOrderList.addAll(orders);
                adapter = new OfficialRentAdapter(mContext,auditOrderList,comeFrom);
                orderList.setAdapter(adapter);
            }else {
                auditOrderList.addAll(orders);
                adapter.notifyDataSetChanged();
            }
            // A short page means there is no more data. For example, 7 rows turn load-more off,
            // while exactly 10 keep it on, and the next page may come back empty.
            if (orders.size() < 10){
                orderList.setPullLoadEnable(false);
            }else {
                orderList.setPullLoadEnable(true);
            }
            orderList.stopRefresh();
            orderList.stopLoadMore();
        }
    }

    @OnClick({R.id.apply_view, R.id.audit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_view:
                // Switching tabs restarts at page 1 with the new type. pagesize is already in map
                // from onResume.
                pageIndex = 1;
                comeFrom = 2;
                map.put("type",comeFrom + "");
                map.put("pageindex",pageIndex + "");
                mPresenter.loadAuditOrder(map);
                setMenu();
                break;
            case R.id.audit_view:
                pageIndex = 1;
                comeFrom = 3;
                map.put("type",comeFrom + "");
                map.put("pageindex",pageIndex + "");
                mPresenter.loadAuditOrder(map);
                setMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the bar, then highlights the active tab with gold text and its marker image. The other
     * tab gets grey text and its image is hidden.
     */
    private void setMenu() {
        menuView.setVisibility(View.VISIBLE);
        if (comeFrom == 2) {
            applyText.setTextColor(getResources().getColor(R.color.gold_text));
            applyImg.setVisibility(View.VISIBLE);
            auditText.setTextColor(getResources().getColor(R.color.main_gray));
            auditImg.setVisibility(View.GONE);
        } else {
            applyText.setTextColor(getResources().getColor(R.color.main_gray));
            applyImg.setVisibility(View.GONE);
            auditText.setTextColor(getResources().getColor(R.color.gold_text));
            auditImg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        map.put("pageindex",pageIndex + "");
        mPresenter.loadAuditOrder(map);
    }

    @Override
    public void onLoadMore(int id) {
        // Incremented before the request so the reply is handled as an appended page.
        pageIndex++;
        map.put("pageindex",pageIndex + "");
        mPresenter.loadAuditOrder(map);
    }

    @OnItemClick(R.id.order_list)
    public void onItemClick(int position) {
        // The position is shifted down by one before indexing, so position 1 reads the first
        // order. auditOrderList must already hold loaded data.
        AuditOrder.Orders orders = auditOrderList.get(position - 1);
        // Both tabs open OrderAuditActivity with the order's payId; only tab 3 sets isAuditor to
        // true.
        if (comeFrom == 2){
            intent = new Intent(mContext,OrderAuditActivity.class);
            intent.putExtra("payId",orders.payId);
            intent.putExtra("isAuditor",false);
            startActivity(intent);
        }else {
            intent = new Intent(mContext,OrderAuditActivity.class);
            intent.putExtra("payId",orders.payId);
            intent.putExtra("isAuditor",true);
            startActivity(intent);
        }
    }
}
