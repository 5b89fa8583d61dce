package com.calvenor.krunner.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.AuditOrderInfo;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.mine.adapter.AssignCarAdapter;
import com.calvenor.krunner.business.mine.contracts.OrderAuditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 分配车辆: lists the cars that can serve the order (rent/morder/queryAssignCarList {orderId}),
 * one of which the auditor picks. 确定 approves the request with that car
 * (rent/morder/auditAgreeNew {payId, carId}) and hands the result to the audit screen.
 */
public class AssignCarDialog {
    private final Context mContext;
    private final int payId, orderId;
    private final OrderAuditContracts.View view;
    private final List<Car> cars = new ArrayList<>();
    private final AssignCarAdapter adapter;
    private final TextView empty;
    private final Dialog dialog;

    public AssignCarDialog(Context context, int payId, int orderId, OrderAuditContracts.View view) {
        mContext = context;
        this.payId = payId;
        this.orderId = orderId;
        this.view = view;
        int pad = DialogKit.dp(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(DialogKit.round(context, Color.WHITE, 10));
        TextView title = DialogKit.text(context, "分配车辆", 17, DialogKit.TEXT);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        root.addView(DialogKit.line(context, true));

        empty = DialogKit.text(context, "正在加载车辆...", 15, DialogKit.TEXT_LIGHT);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(pad, pad, pad, pad);
        root.addView(empty);
        ListView list = new ListView(context);
        adapter = new AssignCarAdapter(context, cars);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                for (int i = 0; i < cars.size(); i++) {
                    cars.get(i).isClicked = i == position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        root.addView(DialogKit.line(context, true));

        LinearLayout buttons = DialogKit.buttonRow(context, "确定分配");
        View cancel = buttons.getChildAt(0);
        View sure = buttons.getChildAt(2);
        root.addView(buttons);

        dialog = DialogKit.dialog(context, root, false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assign();
            }
        });
    }

    public void show() {
        dialog.show();
        loadCars();
    }

    private void loadCars() {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        OkHttpUtils.postJSonParams(this, "rent/morder/queryAssignCarList", params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                showCars(null);
            }

            @Override
            public void onSuccess(Object data) {
                showCars((List<?>) data);
            }

            @Override
            public void onError(String message) {
                empty.setText(message);
                empty.setVisibility(View.VISIBLE);
            }
        }, AllEntity.CarListEntity.class);
    }

    private void showCars(List<?> list) {
        cars.clear();
        if (list != null) {
            for (Object car : list) {
                cars.add((Car) car);
            }
        }
        adapter.notifyDataSetChanged();
        empty.setText("暂无可分配车辆");
        empty.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void assign() {
        Car chosen = null;
        for (Car car : cars) {
            if (Boolean.TRUE.equals(car.isClicked)) {
                chosen = car;
            }
        }
        if (chosen == null) {
            T.showShort(mContext, "请选择车辆");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("payId", payId);
        params.put("carId", chosen.getCarId());
        OkHttpUtils.postJSonParams(this, "rent/morder/auditAgreeNew", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                view.agreeResult((AuditOrderInfo) data);
            }

            @Override
            public void onError(String message) {
                T.showShort(mContext, message);
            }
        }, AllEntity.OrderAuditEntity.class);
    }
}
