package com.calvenor.krunner.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvenor.krunner.widget.wheelview.adapter.ArrayWheelAdapter;
import com.calvenor.krunner.widget.wheelview.widget.WheelView;

import java.util.List;

/**
 * 选择城市: a bottom wheel of the given city names; 确定 hands the chosen name to the handler.
 */
public class CitySelector {
    private final Dialog dialog;
    private final WheelView<String> wheel;
    private final List<String> cities;

    public interface ResultHandler {
        void handle(String cityName);
    }

    public CitySelector(Context context, final ResultHandler handler, List<String> cities) {
        this.cities = cities;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = DialogKit.pickerBar(context, "选择城市");
        root.addView(bar);
        root.addView(DialogKit.line(context, true));
        wheel = new WheelView<>(context);
        wheel.setWheelAdapter(new ArrayWheelAdapter<String>(context));
        wheel.setSkin(WheelView.Skin.Holo);
        wheel.setWheelClickable(true);
        wheel.setWheelData(cities);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = DialogKit.dialog(context, root, true);
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bar.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = wheel.getSelection();
                if (index < CitySelector.this.cities.size()) {
                    handler.handle(CitySelector.this.cities.get(index));
                }
            }
        });
    }

    public void setIsLoop(boolean loop) {
        wheel.setLoop(loop);
    }

    public void show() {
        dialog.show();
    }
}
