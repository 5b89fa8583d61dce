/*
 * initProvinceDatas reads region.json in one pass and builds three collections: the province names
 * in file order, cities by province, and districts by city. It swaps them into the fields only
 * after the whole file has been read, then selects the first province and its first city.
 * readAsset turns any read failure into an IllegalStateException, so a missing asset stops
 * initialisation.
 */
package com.calvenor.krunner.cascade;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Province, city and district lists for the cascade pickers, read from the asset region.json:
 * [{"name": 省, "city": [{"name": 市, "area": [区, ...]}, ...]}, ...].
 * Districts are keyed by city name.
 */
public class InitCascadeData {
    /**
     * Stays null until initProvinceDatas has run.
     */
    protected List<String> mProvinceDatas;
    /**
     * Province name to its city names, in file order.
     */
    protected Map<String, List<String>> mCitisDatasMap = new HashMap<>();
    /**
     * City name to its districts. A later city with the same name replaces an earlier one's entry.
     */
    protected Map<String, List<String>> mDistrictDatasMap = new HashMap<>();
    protected String mCurrentProviceName;
    protected String mCurrentCityName;

    protected void initProvinceDatas(Context context) {
        List<String> provinces = new ArrayList<>();
        Map<String, List<String>> cities = new HashMap<>();
        Map<String, List<String>> districts = new HashMap<>();
        // The file is parsed as UTF-8 text into a JSONArray of provinces.
        JSONArray array = JSON.parseArray(readAsset(context, "region.json"));
        for (int i = 0; i < array.size(); i++) {
            JSONObject province = array.getJSONObject(i);
            String provinceName = province.getString("name");
            provinces.add(provinceName);
            List<String> cityNames = new ArrayList<>();
            JSONArray cityArray = province.getJSONArray("city");
            // A province without "city" gets an empty city list rather than being skipped.
            for (int j = 0; cityArray != null && j < cityArray.size(); j++) {
                JSONObject city = cityArray.getJSONObject(j);
                String cityName = city.getString("name");
                cityNames.add(cityName);
                JSONArray area = city.getJSONArray("area");
                // A city without "area" maps to an empty list, so lookups for known cities find a
                // list.
                districts.put(cityName, area == null ? new ArrayList<String>() : area.toJavaList(String.class));
            }
            cities.put(provinceName, cityNames);
        }
        // The fields are assigned only after every province has been read, so they never hold a
        // half-built set.
        mProvinceDatas = provinces;
        mCitisDatasMap = cities;
        mDistrictDatasMap = districts;
        if (!provinces.isEmpty()) {
            mCurrentProviceName = provinces.get(0);
            List<String> first = cities.get(mCurrentProviceName);
            // Every province was given a city list above, so first is never null. An empty one
            // leaves no current city.
            mCurrentCityName = first.isEmpty() ? null : first.get(0);
        }
    }

    /**
     * Copies the asset in 4096-byte chunks into memory, decodes it as UTF-8, and closes the stream
     * in finally even when reading fails.
     */
    private static String readAsset(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // The IOException is wrapped unchecked, so callers need no throws clause, but a
            // failure ends initProvinceDatas.
            throw new IllegalStateException("cannot read asset " + name, e);
        }
    }
}
