/*
 * Keeps twelve Android view references, from layouts to text labels, in one object so they can be
 * passed together. Each view sits in a private field behind a plain getter and setter with no null
 * checks, so a getter returns null until its setter has run and callers must set views before
 * reading them. Since it holds views, keeping an instance longer than the screen that owns them
 * keeps those views and their context in memory.
 */
package com.calvenor.krunner.business.beans;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderAnimBean {

    /**
     * Fields use the exact view types, so each setter accepts only the declared LinearLayout,
     * RelativeLayout or TextView; changing a layout type in the screen means changing both field
     * and accessor types.
     */
    private LinearLayout countdownView; // 倒计时布局
    private LinearLayout findCarView; // 找车布局
    private RelativeLayout rentView; // 我要用车
    private TextView rentOrderDistance; // 长租详情界面用车距离
    private TextView rentOrderFee; // 长租详情界面价格
    private LinearLayout rentOrderView; // 长租
    private LinearLayout hourlyAnimView;// 小时租动画布局
    private LinearLayout dailyAnimView;// 日租动画布局
    private TextView distanceText; // 用车距离
    private TextView timeText; // 用车时长
    private TextView feeText; // 当前费用
    private TextView endTimeDaily; // 日租 时间
    /**
     * Getters return the stored view itself, so changes made through it, such as setText, show on
     * screen directly.
     */
    public LinearLayout getCountdownView() {
        return countdownView;
    }

    public void setCountdownView(LinearLayout countdownView) {
        this.countdownView = countdownView;
    }

    public LinearLayout getFindCarView() {
        return findCarView;
    }

    public void setFindCarView(LinearLayout findCarView) {
        this.findCarView = findCarView;
    }

    public RelativeLayout getRentView() {
        return rentView;
    }

    public void setRentView(RelativeLayout rentView) {
        this.rentView = rentView;
    }

    public LinearLayout getRentOrderView() {
        return rentOrderView;
    }

    public void setRentOrderView(LinearLayout rentOrderView) {
        this.rentOrderView = rentOrderView;
    }

    public LinearLayout getHourlyAnimView() {
        return hourlyAnimView;
    }

    public void setHourlyAnimView(LinearLayout hourlyAnimView) {
        this.hourlyAnimView = hourlyAnimView;
    }

    public LinearLayout getDailyAnimView() {
        return dailyAnimView;
    }

    public void setDailyAnimView(LinearLayout dailyAnimView) {
        this.dailyAnimView = dailyAnimView;
    }

    public TextView getRentOrderDistance() {
        return rentOrderDistance;
    }

    public void setRentOrderDistance(TextView rentOrderDistance) {
        this.rentOrderDistance = rentOrderDistance;
    }

    public TextView getRentOrderFee() {
        return rentOrderFee;
    }

    public void setRentOrderFee(TextView rentOrderFee) {
        this.rentOrderFee = rentOrderFee;
    }

    public TextView getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(TextView distanceText) {
        this.distanceText = distanceText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public void setTimeText(TextView timeText) {
        this.timeText = timeText;
    }

    public TextView getFeeText() {
        return feeText;
    }

    public void setFeeText(TextView feeText) {
        this.feeText = feeText;
    }

    public TextView getEndTimeDaily() {
        return endTimeDaily;
    }

    public void setEndTimeDaily(TextView endTimeDaily) {
        this.endTimeDaily = endTimeDaily;
    }
}
