/*
 * Lets the user type a pile number, sends it through the presenter's queryByCode, and on the
 * answer opens ChargingPileInfoActivity with the terminal, the station and the order context this
 * screen was started with. initView reads orderId, carId and isReturn from the starting intent and
 * keeps them, so the same values are forwarded unchanged to the next screen.
 */
package com.calvenor.krunner.business.charge.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.business.charge.contracts.ChargeContracts;
import com.calvenor.krunner.business.charge.model.ChargeModel;
import com.calvenor.krunner.business.charge.presenter.ChargePresenter;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Manual entry screen: the user types the pile number, which is looked up like a scanned code and
 * then leads to the pile info screen.
 */
public class ChargeByCodeActivity extends CustomActivity<ChargePresenter, ChargeModel> implements ChargeContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.code_input)
    EditText codeInput;
    @Bind(R.id.confirm_code)
    TextView confirmCode;
    /**
     * Reused: first the starting intent, then replaced by the outgoing one in initPileInfo.
     */
    private Intent intent;
    private int orderId;
    private int carId;
    private boolean isReturn;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_charge_by_code;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // Missing extras default to 0, 0 and false, and are forwarded as such.
        orderId = intent.getIntExtra("orderId", 0);
        carId = intent.getIntExtra("carId", 0);
        isReturn = intent.getBooleanExtra("isReturn", false);
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText("输入充电桩编号");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds this screen to the static AllActivitys.chargeActivityList.
        AllActivitys.chargeActivityList.add(this);
    }

    @OnClick(R.id.confirm_code)
    public void onViewClicked() {
        // Trimmed first, so input of only spaces counts as empty and sends nothing, while " 12345
        // " goes out as "12345".
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            T.showShort(mContext, "请输入充电桩编号");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        // The number is sent under the key "code"; no request is made for empty input.
        mPresenter.queryByCode(httpParams);
    }

    @Override
    public void initPileInfo(TerminalBean data, StationBean.Station station) {
        // Overwrites the stored intent, so orderId, carId and isReturn must already be in fields,
        // which initView ensures.
        intent = new Intent(mContext, ChargingPileInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        // station is a StationBean.Station, which is Serializable, so it fits putExtra's
        // Serializable form.
        intent.putExtra("station", station);
        intent.putExtra("terminal", data);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
    }
}
