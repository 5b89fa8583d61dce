/*
 * Builds a reusable title bar by inflating a layout into itself and caching seven child views.
 * These are left and right text buttons, left and right image buttons, a center title and two
 * center tabs. Both constructors run initView, so every cached view exists before any setter is
 * called. The public methods then set text, icons, colors, backgrounds, visibility and click
 * listeners on one of those cached views. setCommonTitle and setTvCenterVisibility follow
 * different visibility rules, as their comments note.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.krunner.R;

public class TitleBarView extends RelativeLayout {

	/**
	 * Held only so initView can get a LayoutInflater.
	 */
	private Context mContext;
	private TextView btnLeft;
	private ImageView imageBtnLeft;
	private TextView btnRight;
	private TextView tv_center;
	private TextView tv_center_left;
	private TextView tv_center_right;
	private ImageView imgButtonRight;
	private static final String TAG = "TitleBarView";

	public TitleBarView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * Constructor used when the bar is declared in an XML layout.
	 */
	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	private void initView() {
		// Inflating with this as the root attaches the layout's children directly to the bar. The
		// findViewById calls below then search those children, and an id absent from the layout
		// leaves its field null.
		LayoutInflater.from(mContext).inflate(R.layout.layout_title_bar, this);

		imageBtnLeft = (ImageView) findViewById(R.id.title_imgbtn_left);
		btnLeft = (TextView) findViewById(R.id.title_btn_left);

		btnRight = (TextView) findViewById(R.id.title_btn_right);
		imgButtonRight = (ImageView)findViewById(R.id.title_imgbtn_right);
		
		tv_center = (TextView) findViewById(R.id.title_txt);
		tv_center_left = (TextView) findViewById(R.id.daily_reserve);
		tv_center_right= (TextView) findViewById(R.id.long_reserve);
		
	}

	/**
	 * Only View.VISIBLE has an effect; any other value leaves the current visibility unchanged,
	 * so this can show the tabs but never hide them.
	 */
	public void setTvCenterVisibility(int TvCenterLeft,int TvCenterRight ){
		if (TvCenterLeft == View.VISIBLE)
			tv_center_left.setVisibility(View.VISIBLE);
		if (TvCenterRight == View.VISIBLE)
			tv_center_right.setVisibility(View.VISIBLE);
	}

	/**
	 * View.GONE and View.INVISIBLE both map to GONE; every other value shows the view.
	 * center1Visibilter is not used.
	 */
	public void setCommonTitle(int LeftImgBtnVisibility,int LeftVisibility,int centerVisibility,int center1Visibilter, int rightVisibility,int rightImgBtnVisibility){
		if(LeftImgBtnVisibility == View.GONE  || LeftImgBtnVisibility == View.INVISIBLE){
			imageBtnLeft.setVisibility(View.GONE);
		}else{
			imageBtnLeft.setVisibility(View.VISIBLE);
		}
		if(LeftVisibility == View.GONE  || LeftVisibility == View.INVISIBLE){
			btnLeft.setVisibility(View.GONE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
		}
		if(centerVisibility == View.GONE || centerVisibility == View.INVISIBLE){
			tv_center.setVisibility(View.GONE);
		}else{
			tv_center.setVisibility(View.VISIBLE);
		}
		if(rightVisibility == View.GONE  || rightVisibility == View.INVISIBLE){
			btnRight.setVisibility(View.GONE);
		}else{
			btnRight.setVisibility(View.VISIBLE);
		}
		if(rightImgBtnVisibility == View.GONE || rightImgBtnVisibility == View.INVISIBLE){
			imgButtonRight.setVisibility(View.GONE);
		}else{
			imgButtonRight.setVisibility(View.VISIBLE);
		}

	}
	
	public void setTvCenterLeftText(String name){
		tv_center_left.setText(name);
	}
	public void setTvCenterRightText(String name){
		tv_center_right.setText(name);
	}
	/**
	 * Takes a string resource id, which setText(int) resolves, not a literal number.
	 */
	public void setBtnLeft(int txtRes){
		btnLeft.setText(txtRes);
	}
	public void setimageBtnLeft(int icon){
		imageBtnLeft.setImageResource(icon);
	}
	public void setBtnRight(int txtRes){
		btnRight.setText(txtRes);
	}
	/**
	 * Expects a resolved color value such as 0xFFFF0000, not an R.color id; the same holds for the
	 * two tab color setters.
	 */
	public void setBtnRightColor(int color){
		btnRight.setTextColor(color);
	}
	public void setImgBtnRight(int icon){
		imgButtonRight.setImageResource(icon);
	}
	
	/**
	 * The int overload resolves a string resource; the String overload further down sets the text
	 * directly.
	 */
	public void setTitleText(int txtRes){
		tv_center.setText(txtRes);
	}

	public void setTvCenterLeftCoLor(int color){
		tv_center_left.setTextColor(color);
	}

	public void setTvCenterRightColor(int color){
		tv_center_right.setTextColor(color);
	}

	public void setTitleText(String text){
		tv_center.setText(text);
	}
	/**
	 * Unlike the color setters, this takes a resource id, either a drawable or a color resource.
	 */
	public void setTvCenterLeftBackground(int backgroundColorRes){
		tv_center_left.setBackgroundResource(backgroundColorRes);
	}
	public void setTvCenterRightBackground(int backgroundColorRes){
		tv_center_right.setBackgroundResource(backgroundColorRes);
	}
	
	/**
	 * Returns the button's current text, an empty string if none has been set.
	 */
	public String getBtnRightText(){
		return btnRight.getText().toString();
	}
	
	/**
	 * Each view holds one listener, so a later call replaces the earlier one; the same holds for
	 * the setters that follow.
	 */
	public void setImgBtnLeftOnclickListener(OnClickListener listener) {
		imageBtnLeft.setOnClickListener(listener);
	}

	public void setBtnLeftOnclickListener(OnClickListener listener) {
		btnLeft.setOnClickListener(listener);
	}
	public void setBtnRightOnclickListener(OnClickListener listener) {
		btnRight.setOnClickListener(listener);
	}
	public void setImgBtnRightOnclickListener(OnClickListener listener) {
		imgButtonRight.setOnClickListener(listener);
	}
	public void setTvCenterLeftOnClickListener(OnClickListener listener) {
		tv_center_left.setOnClickListener(listener);
	}
	public void setTvCenterRightOnClickListener(OnClickListener listener) {
		tv_center_right.setOnClickListener(listener);
	}
	/**
	 * Clears the text of the left button, right button and title only; the icons, tabs and
	 * listeners stay as they were.
	 */
	public void destoryView(){
		btnLeft.setText(null);
		btnRight.setText(null);
		tv_center.setText(null);
	}
}
