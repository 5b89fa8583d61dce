/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district,
 * optionally preselecting a province and city by name. The constructor builds the dialog and looks
 * up its views once, and each show call rebuilds the wheels from the base class's province, city
 * and district data before showing the dialog. Every wheel selection is passed straight to the
 * ResultHandler, one level at a time. The cancel and confirm buttons only close the dialog.
 */
package com.calvenor.krunner.cascade.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.cascade.InitCascadeData;
import com.calvenor.krunner.utils.ScreenUtil;
import com.calvenor.krunner.widget.wheelview.adapter.ArrayWheelAdapter;
import com.calvenor.krunner.widget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级联动省市区
 */
public class RegionCascade extends InitCascadeData {
    /**
     * Context used to build the dialog, the wheel adapters and the screen-width lookup, and passed
     * to initProvinceDatas.
     */
    private Context mContext;
    private Dialog cascadeDialog;
    private TextView cancel, sure;
    private WheelView provinceView, cityView, districtView;
    /**
     * Receives the selected text of each wheel separately, each time a selection changes, rather
     * than as one combined result.
     */
    private ResultHandler handler;

    /**
     * The dialog must exist before initView, because initView finds every view inside the dialog's
     * content layout.
     */
    public RegionCascade(Context context, ResultHandler resultHandler) {
        mContext = context;
        handler = resultHandler;
        initDialog();
        initView();
    }

    /**
     * 不定义三级的默认值
     */
    public void show() {
        // Index 0 on both wheels selects the first province and that province's first city.
        initData(0, 0);
        cascadeDialog.show();
    }

    /**
     * 定义省的默认值
     */
    public void show(String province) {
        // An unknown province name falls back to index 0, the first province.
        initData(getProvinceItem(province), 0);
        cascadeDialog.show();
    }

    /**
     * 定义省市的默认值
     */
    public void show(String province, String city) {
        int provinceIndex = getProvinceItem(province);
        // This must be set before getCityItem, which looks up the city list by mCurrentProviceName
        // rather than by index.
        mCurrentProviceName = mProvinceDatas.get(provinceIndex);
        initData(provinceIndex, getCityItem(city));
        cascadeDialog.show();
    }

    //初始化弹出框
    private void initDialog() {
        // The null check means the dialog is built only once, even though the constructor is the
        // only caller.
        if (cascadeDialog == null) {
            cascadeDialog = new Dialog(mContext, R.style.time_dialog);
            cascadeDialog.setCancelable(false);
            cascadeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
            cascadeDialog.setContentView(R.layout.layout_region_cascade);

            Window window = cascadeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置

            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ScreenUtil.getInstance(mContext).getScreenWidth(); // 宽度
            // Stretches the dialog across the full screen width so that, with bottom gravity, it
            // sits like a bottom sheet.
            lp.width = width;

            window.setAttributes(lp);
        }
    }

    private void initView() {
        cancel = cascadeDialog.findViewById(R.id.tv_cancle);
        sure = cascadeDialog.findViewById(R.id.tv_select);
        provinceView = cascadeDialog.findViewById(R.id.id_province);
        cityView = cascadeDialog.findViewById(R.id.id_city);
        districtView = cascadeDialog.findViewById(R.id.id_district);

        // The dialog is not cancelable, so these two buttons are the only way to close it. Neither
        // one reports a result, because the handler has already been given each pick as the wheels
        // moved.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cascadeDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cascadeDialog.dismiss();
            }
        });
    }

    //获取结果相应器
    public interface ResultHandler {
        /**
         * Called with the text of the newly selected item on the matching wheel.
         */
        void province(String province);

        void city(String city);

        void district(String district);
    }

    /**
     * Called on every show, so the wheels, adapters, listeners and joins are rebuilt each time.
     * The city index must be valid within the chosen province's city list.
     */
    private void initData(int provinceIndex, int city) {
        // Everything below reads mProvinceDatas, mCitisDatasMap and mDistrictDatasMap, so they
        // must be filled here first.
        initProvinceDatas(mContext);
        provinceView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        provinceView.setSkin(WheelView.Skin.Holo);
        provinceView.setWheelData(mProvinceDatas);
        provinceView.setSelection(provinceIndex);
        provinceView.setLoop(false);
        provinceView.setWheelClickable(true);

        // A single style object is shared by all three wheels, so changing it here changes all of
        // them.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        provinceView.setStyle(style);

        provinceView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                handler.province(data);
            }
        });

        cityView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        cityView.setSkin(WheelView.Skin.Holo);
        // The city wheel is seeded with the list keyed by the name of the selected province, not
        // by its index.
        cityView.setWheelData(mCitisDatasMap.get(mProvinceDatas.get(provinceView.getSelection())));
        cityView.setStyle(style);
        cityView.setLoop(false);
        cityView.setSelection(city);
        // Chains the city wheel to the province wheel and hands it the province-to-cities map. The
        // city wheel is chained to the district wheel in the same way below.
        provinceView.join(cityView);
        provinceView.joinDatas(mCitisDatasMap);

        cityView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                handler.city(data);
            }
        });

        districtView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        districtView.setSkin(WheelView.Skin.Holo);
        // The lookup walks province index, then province name, then the city list, then the city
        // name at the city wheel's selection, then that city's districts. With both indices at 0,
        // this gives the districts of the first city of the first province.
        districtView.setWheelData(mDistrictDatasMap.get(mCitisDatasMap.get(mProvinceDatas.get(provinceView.getSelection())).get(cityView.getSelection())));
        districtView.setStyle(style);
        districtView.setLoop(false);

        cityView.join(districtView);
        cityView.joinDatas(mDistrictDatasMap);

        districtView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                handler.district(data);
            }
        });
    }

    //根据数据设置省的默认值
    private int getProvinceItem(String proStr) {
        // Matches with exact equals. For example, if the name is not in the list, the loop
        // finishes and 0 is returned.
        int setItem = 0;
        if (mProvinceDatas == null)
            initProvinceDatas(mContext);
        for (int i = 0; i < mProvinceDatas.size(); i++) {
            if (mProvinceDatas.get(i).equals(proStr)) {
                return setItem = i;
            }
        }
        return setItem;
    }

    //根据数据设置市的默认值
    private int getCityItem(String cityStr) {
        if (mProvinceDatas == null)
            initProvinceDatas(mContext);
        // The cities come from mCurrentProviceName, so the caller must set it first. A missing
        // city name returns 0.
        List<String> cities = mCitisDatasMap.get(mCurrentProviceName);
        int setItem = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).equals(cityStr)) {
                return setItem = i;
            }
        }
        return setItem;
    }

    /**
     * As a side effect, this also updates mCurrentProviceName from the province wheel. When the
     * city list is empty, a new empty list is returned instead.
     */
    private List<String> updateCities() {
        int pCurrent = provinceView.getSelection();
        mCurrentProviceName = mProvinceDatas.get(pCurrent);
        List<String> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities.size() == 0 || cities.isEmpty())
            cities = new ArrayList<>();
        return cities;
    }

    /**
     * Sets mCurrentCityName from the city wheel's position within the current province's city
     * list.
     */
    private void updateDistrict() {
        int cityIndex = cityView.getSelection();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName).get(cityIndex);
        List<String> district = mDistrictDatasMap.get(mCurrentCityName);
        if (district == null) {
            district = new ArrayList<>();
        }
    }

}
