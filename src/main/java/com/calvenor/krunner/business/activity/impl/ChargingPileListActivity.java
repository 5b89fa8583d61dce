/*
 * Lists the terminals of one station and opens a detail screen for the one the user taps. init
 * reads the ids from the intent and asks ChargingPileListPresenter for the station's terminals by
 * stationId. The presenter reports back through onChargingPileListSuccess, which stores the
 * station and a copy of the terminal list, then fills the header and the ListView adapter. A tap
 * on an item builds an intent for ChargingPileInfoActivity from the stored station and the
 * terminal at that position.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IChargingPileListActivity;
import com.calvenor.krunner.business.adapter.ChargingPileAdapter;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.TerminalBean;
import com.calvenor.krunner.business.charge.view.ChargingPileInfoActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.business.presenter.IChargingPileListPresenter;
import com.calvenor.krunner.business.presenter.impl.ChargingPileListPresenter;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargingPileListActivity extends BaseActivity implements IChargingPileListActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.site_name)
    TextView siteName;
    @Bind(R.id.site_detail_address)
    TextView siteDetailAddress;
    @Bind(R.id.charging_piles)
    ListView chargingPiles;
    @Bind(R.id.next_view)
    ImageView nextView;

    private IChargingPileListPresenter presenter;
    private ChargingPileAdapter adapter;
    /**
     * This list is rebuilt on each success and passed to the adapter, so an adapter position
     * indexes it directly.
     */
    private List<TerminalBean.ContentBean.Terminals> terminals;
    private Intent intent;
    private TerminalBean.ContentBean.StationBean station;
    private String stationId, orderId, carId;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_charging_pile_list);
        mContext = this;

        ButterKnife.bind(this);

        AllActivitys.chargeActivityList.add(this);

        initTitle();

        init();
    }

    private void init () {
        intent = getIntent();

        stationId = intent.getStringExtra("stationId");
        orderId = intent.getStringExtra("orderId");
        carId = intent.getStringExtra("carId");

        nextView.setVisibility(View.GONE);

        // The presenter is given this activity as its view and reports results through
        // onChargingPileListSuccess.
        presenter = new ChargingPileListPresenter(this);

        // Only stationId is sent. orderId and carId are kept to pass on when an item is tapped.
        Map<String, String> map = new ArrayMap<>();
        map.put("stationId", stationId);
        presenter.onChargingPileList(map);

    }

    private void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.information);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargingPileListActivity.this.finish();
            }
        });
    }

    private void initText(){
        siteName.setText(station.getStationName());
        siteDetailAddress.setText(station.getAddress());
    }

    private void initList(List<TerminalBean.ContentBean.Terminals> terminals){
        adapter = new ChargingPileAdapter(mContext, terminals);
        chargingPiles.setAdapter(adapter);
        // The list has no rows until an adapter is set. As a result, onItemClick cannot run before
        // station and terminals are assigned.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChargingPileListSuccess(TerminalBean bean) {
        // A fresh list is built each time, so a repeated response replaces the previous terminals
        // rather than adding to them.
        terminals = new ArrayList<>();
        station = bean.getContent().getStation();
        terminals.addAll(bean.getContent().getTerminals());

    initText();
    initList(terminals);
}

    @OnItemClick(R.id.charging_piles)
    public void onItemClick(int position) {
        intent = new Intent(mContext, ChargingPileInfoActivity.class);
        // Both ids are converted with CommonUtils.stringToInteger before they are put in the
        // intent. A receiver must therefore read them as integer extras, not strings.
        intent.putExtra("carId", CommonUtils.stringToInteger(carId));
        intent.putExtra("orderId", CommonUtils.stringToInteger(orderId));
        // toStation and toTerminal turn the stored beans into the objects sent as the "station"
        // and "terminal" extras.
        intent.putExtra("station", station.toStation());
        intent.putExtra("terminal", terminals.get(position).toTerminal());
        startActivity(intent);
    }
}
