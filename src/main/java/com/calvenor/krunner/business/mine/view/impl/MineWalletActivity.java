/*
 * Shows the member's cash balance and a paged list of trades whose groups are always expanded,
 * with ways into recharge and payment management. WalletPresenter fetches trades using a shared
 * parameter map. onTradeListData updates the balance, caches it under cashBalance, and rebuilds or
 * appends the list depending on pageIndex. The cached balance is shown at start until the first
 * response replaces it. onResume, pull-to-refresh and load-more each rewrite pageindex before
 * asking the presenter.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.RechargeBean;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.adapter.TradeAdapter;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;
import com.calvenor.krunner.business.mine.presenter.impl.WalletPresenter;
import com.calvenor.krunner.business.mine.view.IWalletActivity;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineWalletActivity extends BaseActivity implements IWalletActivity, XExpandableListView.IXExpandableListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.balances)
    TextView balances;
    @Bind(R.id.recharge)
    TextView recharge;
    @Bind(R.id.mine_bill)
    XExpandableListView mineBill;
    @Bind(R.id.line_text_view)
    LineTextView lineTextView;
    private LoadingDialog loadingDialog;
    private Context mContext;
    private Intent intent;
    /**
     * Parameters reused for every trade request; init fills pagesize and memberId once, and later
     * calls change only pageindex.
     */
    Map<String, String> map = new ArrayMap<>();
    private IWalletPresenter presenter;
    private int pageIndex = 1;
    private int pageSize = 10;
    private TradeAdapter adapter;
    /**
     * Rows shared with the adapter; a page 1 response replaces both the list and the adapter.
     */
    private List<TradeBean.Content.Trade> tradeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_wallet);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads trades on every resume so the balance and list update after returning from
        // recharge; it restarts from page 1.
        pageIndex = 1;
        map.put("pageindex", pageIndex + "");
        presenter.onPostMineTrade(map);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.member_wallet);
        titleBar.setBtnRight(R.string.pay_manage);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转支付管理页面；
                intent = new Intent(mContext, PayManageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化操作
     */
    private void init() {
        // The presenter must exist before onResume, which runs after onCreate and sends the first
        // request.
        presenter = new WalletPresenter(this);
        map.put("pageindex", pageIndex + "");
        map.put("pagesize", pageSize + "");
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
        lineTextView.setText(R.string.trade_detail);
        // onTradeListData cancels this dialog on each response.
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        // Shows the last cached balance, or "0" if none is stored, until the first response
        // arrives.
        balances.setText((String) SPUtils.get(mContext, "cashBalance", "0"));
        mineBill.setXExpandableListViewListener(this, -1);
        mineBill.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so the user cannot collapse or expand
                // groups.
                return true;
            }
        });
    }

    @OnClick(R.id.recharge)
    public void onClick() {
        intent = new Intent(mContext, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onTradeListData(TradeBean tradeBean) {
        mineBill.setRefreshTime();
        // The balance is refreshed on every page response and written back to the cache that init
        // reads.
        balances.setText(tradeBean.getContent().getCashBalance());
        SPUtils.put(mContext, "cashBalance", tradeBean.getContent().getCashBalance());
        loadingDialog.cancel();
        // Page 1 replaces the list and adapter; later pages append and notify.
        if (pageIndex == 1) {
            tradeList = new ArrayList<>();
            tradeList.addAll(tradeBean.getContent().getTrade());
            adapter = new TradeAdapter(mContext, tradeList);
            mineBill.setAdapter(adapter);
        } else {
            tradeList.addAll(tradeBean.getContent().getTrade());
            adapter.notifyDataSetChanged();
        }
        // For example, with a total of 25 the list holds 25 rows after pages 1 to 3, and load-more
        // turns off.
        if (tradeList.size() >= tradeBean.getContent().getTotal()) {
            mineBill.setPullLoadEnable(false);
        } else {
            mineBill.setPullLoadEnable(true);
        }
        mineBill.stopRefresh();
        mineBill.stopLoadMore();
        // Every group is expanded after each load, including groups appended from later pages; the
        // indicator is cleared because groups never collapse.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mineBill.setGroupIndicator(null);
            mineBill.expandGroup(i);
        }
    }

    @Override
    public void onRechargeCardData(RechargeBean bean) {

    }

    @Override
    public void onWechatPayInfo(WechatPay wechatPay) {

    }

    @Override
    public void onAliPayInfo(String payInfo) {

    }

    @Override
    public void onRefresh(int id) {
        // A refresh restarts from page 1, so the response replaces the list rather than appending.
        pageIndex = 1;
        map.put("pageindex", pageIndex + "");
        presenter.onPostMineTrade(map);

    }

    @Override
    public void onLoadMore(int id) {
        // pageIndex advances before the request, so onTradeListData appends the new page.
        ++pageIndex;
        map.put("pageindex", pageIndex + "");
        presenter.onPostMineTrade(map);
    }
}
