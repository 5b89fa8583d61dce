/*
 * Shows a list of photos for a station. initView sets up the title bar with a back button, then
 * reads the station id from the launch intent into a map. OnPostSuccess takes the photo string
 * from a VistaBean, splits it into one entry per line, and attaches a VistaAdapter only when at
 * least one photo results.
 */
package com.calvenor.krunner.business.home.view;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.VistaBean;
import com.calvenor.krunner.business.home.adapter.VistaAdapter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 景点
 *
 */
public class VistaActivity extends CustomActivity{

	@Bind(R.id.title_bar)
	TitleBarView titleBar;
	@Bind(R.id.vista)
	XListView vista;

	private String stationId;
	private Intent intent;
	private VistaAdapter adapter;
	@Override
	public int getLayoutId() {
		return R.layout.layout_activity_vista;
	}	

	@Override
	public void initView() {
		initTitle();
		init();
	}

	private void initTitle() {
		titleBar.setCommonTitle(TitleBarView.VISIBLE, TitleBarView.GONE,
				TitleBarView.VISIBLE, TitleBarView.GONE,
				TitleBarView.GONE, TitleBarView.GONE);
		titleBar.setTitleText(R.string.vista);
		// The left image button only closes this screen.
		titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private void init() {
		intent = getIntent();
		// Null when the launch intent has no "stationId" extra.
		stationId = intent.getStringExtra("stationId");
		Map<String, Object> map = new ArrayMap<String, Object>();
		map.put("stationId", stationId);
	}

	public void OnPostSuccess(VistaBean vistaBean) {
		List<String> photos = new ArrayList<String>();
		String photo = vistaBean.getPhotos();
		if(!CommonUtils.isEmpty(photo)){
			// The regex splits on a CR LF pair only, so "a.jpg\r\nb.jpg" gives two entries, a lone
			// "\n" does not split, and trailing empty parts are dropped.
			String[] temp = photo.split("\\r\\n");
			for(int i = 0; i<temp.length;i++){
				photos.add(temp[i]);
			}
		}
		// With no photos the list keeps whatever adapter it had before.
		if(photos.size()>0){
			adapter = new VistaAdapter(mContext, photos);
			vista.setAdapter(adapter);
		}
	}
}
