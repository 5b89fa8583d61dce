/*
 * Lets the user look up places by keyword with the AMap POI search and pick one. Pressing search
 * starts an asynchronous query in the server's city, or the saved user city when that name is
 * empty. onPoiSearched replaces the shown list with the first page of hits. Tapping a row returns
 * that PoiItem to the caller with result code 3 and closes the activity.
 */
package com.calvenor.krunner.map;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.T;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchActivity extends CustomActivity implements PoiSearch.OnPoiSearchListener {
    @Bind(R.id.keyWord)
    EditText keyWord;
    @Bind(R.id.result_list)
    ListView resultList;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.finish)
    LinearLayout finish;
    /**
     * Kept so onPoiSearched can ignore results that belong to an earlier query.
     */
    private PoiSearch.Query query;
    /**
     * The same list object is handed to the adapter, so changing it here and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<PoiItem> itemList;
    private PoiSearch poiSearch;
    private PoiAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_poi_search;
    }

    @Override
    public void initView() {
        itemList = new ArrayList<>();
        adapter = new PoiAdapter(itemList);
        resultList.setAdapter(adapter);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // CODE_AMAP_SUCCESS (1000) is the only rCode treated as success; any other code is shown to
        // the user as a short toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply whose query differs from the latest one is dropped without touching the
                // list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    itemList.clear();
                    // An empty result just empties the list; the "no data" toast appears only when
                    // the result or its query is null.
                    itemList.addAll(result.getPois());
                    adapter.notifyDataSetChanged();
                }
            } else {
                T.showLong(mContext, "对不起，没有搜索到相关数据");
            }
        } else {
            T.showShort(this, rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 开始搜索POI信息
     */
    protected void doSearchQuery(String keyWord) {
        if (CommonUtils.isEmpty(keyWord)) {
            T.showLong(mContext, "请输入要搜索的内容");
        } else {
            // A non-empty server name wins; otherwise the "UserCity" preference is used,
            // defaulting to "".
            if (!CommonUtils.isEmpty(KRunnerApp.getServerName())) {
                query = new PoiSearch.Query(keyWord, "", KRunnerApp.getServerName());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
            } else {
                query = new PoiSearch.Query(keyWord, "", (String) CustomSPUtil.get(mContext, "UserCity", ""));
            }
            // Only page 0 with at most 20 items is ever requested.
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查询页码
            // A fresh PoiSearch is built for each search and this activity is set as its listener.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @OnItemClick(R.id.result_list)
    public void onItemClick(int position) {
        Intent mIntent = new Intent();
        // The chosen PoiItem is put into the result Intent, returned with result code 3.
        mIntent.putExtra("poi", itemList.get(position));
        setResult(3, mIntent);
        finish();
    }

    @OnClick({R.id.finish, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.search:
                // The text is trimmed first, so input made only of spaces reaches doSearchQuery as
                // an empty string.
                doSearchQuery(keyWord.getText().toString().trim());
                break;
        }
    }

    class PoiAdapter extends BaseAdapter {

        private List<PoiItem> poiItems;

        public PoiAdapter(List<PoiItem> items) {
            poiItems = items;
        }

        @Override
        public int getCount() {
            return poiItems.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the PoiItem; callers read itemList directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PoiItem poiItem = poiItems.get(i);
            // Each row is inflated anew with no parent; the passed-in view is not reused.
            View layout = getLayoutInflater().inflate(R.layout.layout_adapter_poi_item, null);
            TextView title = (TextView) layout.findViewById(R.id.title);
            title.setText(poiItem.getTitle());
            return layout;
        }
    }

}
