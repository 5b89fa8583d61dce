/*
 * Paged list of payments, headed by the number of payments and the total amount paid. onResume and
 * pull-to-refresh go back to page 1, and load-more moves to the next page. Each of them calls the
 * presenter with the shared params. The reply arrives in initList, which either replaces or
 * extends paymentList and then refreshes the adapter. Tapping a row opens PaymentDetailActivity
 * with that payment's chargeId.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Payment;
import com.calvenor.krunner.business.beans.PaymentExData;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.system.adapter.PaymentAdapter;
import com.calvenor.krunner.business.system.contracts.PaymentContracts;
import com.calvenor.krunner.business.system.model.PaymentModel;
import com.calvenor.krunner.business.system.presenter.PaymentPresenter;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends CustomActivity<PaymentPresenter, PaymentModel> implements PaymentContracts.View, XListView.IXListViewListener {


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.pay_count)
    TextView payCount;
    @Bind(R.id.pay_amt)
    TextView payAmt;
    @Bind(R.id.list)
    XListView list;

    private PaymentAdapter adapter;
    /**
     * Page number, starting at 1, that is sent as pageindex; page 1 means the list is rebuilt from
     * scratch.
     */
    private int index = 1;
    /**
     * Page size sent as pagesize; any page shorter than this turns load-more off.
     */
    private int size = 10;
    private List<Payment> paymentList;
    /**
     * Request parameters shared by every query: pagesize is set once in init, and pageindex is
     * overwritten before each call.
     */
    private HttpParams params;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_payment;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Going back to page 1 on every resume means that coming back from the detail screen
        // reloads the first page.
        index = 1;
        params.put("pageindex", index);
        mPresenter.queryList(params);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.need_payment);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        list.setXListViewListener(this, 0);
        params = new HttpParams();
        params.put("pagesize", size);

        paymentList = new ArrayList<>();
    }

    @Override
    public void initList(List<Payment> list, PaymentExData paymentExData) {
        payCount.setText("缴费次数:   " + paymentExData.chargeCount);
        payAmt.setText("缴费金额:   " + paymentExData.totalChargeAmt);

        // Both loading indicators are stopped whichever action started the request, since it may
        // have been a refresh or a load-more.
        this.list.setRefreshTime();
        this.list.stopLoadMore();
        this.list.stopRefresh();

        // An empty first page clears the list; any empty page leaves the load-more state
        // unchanged.
        if (list.size() > 0) {
            // index still holds the page just requested, so a value of 1 means the old rows are
            // stale and are dropped before the new ones are added.
            if (index == 1) {
                paymentList.clear();
            }
            paymentList.addAll(list);
            // The adapter is built once around paymentList and is only notified after that, so
            // paymentList must stay the same list object.
            if (adapter == null) {
                adapter = new PaymentAdapter(mContext, paymentList);
                this.list.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            // With size 10, a page of 7 rows means there is no further page, so load-more is
            // switched off.
            if (list.size() < size) {
                this.list.setPullLoadEnable(false);
            }
        } else if (index == 1) {
            paymentList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initWechatPay(WechatPay wechatPay) {

    }

    @Override
    public void initAliPayInfo(String s) {

    }

    @Override
    public void initDetail(Payment payment) {

    }

    @Override
    public void onRefresh(int id) {
        index = 1;
        params.put("pageindex", index);
        mPresenter.queryList(params);
    }

    @Override
    public void onLoadMore(int id) {
        // Moves to the next page before asking. For example, after page 1 this requests pageindex
        // 2, and initList appends its rows.
        index++;
        params.put("pageindex", index);
        mPresenter.queryList(params);
    }

    @OnItemClick(R.id.list)
    public void onItemClick(int position) {
        // Subtracts one from the list position, so position 1 maps to the first payment, at index
        // 0.
        Payment payment = paymentList.get(position - 1);
        startActivity(new Intent(mContext, PaymentDetailActivity.class).putExtra("chargeId", payment.chargeId));
    }
}
