/*
 * Renders coupons into rows. Each row shows the name, the validity range, the city scope, whether
 * premium is also covered, and either a fixed amount with a minimum order or a discount with a
 * cap. The inflater is created once from the context, and rows reuse a ViewHolder kept in the view
 * tag. The isOverdue flag given at construction applies to every row and only changes the row
 * background.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.Coupon;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Coupon> coupons;

    private boolean isOverdue;

    public CouponAdapter(Context context, List<Coupon> coupons, boolean isOverdue) {
        this.coupons = coupons;
        inflater = LayoutInflater.from(context);
        this.isOverdue = isOverdue;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_coupon, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the overdue case sets a background; otherwise the layout's own background stays.
        if (isOverdue == true) {
            viewHolder.item.setBackgroundResource(R.mipmap.bg_coupon_list_normal);
        }
        Coupon coupon = coupons.get(position);
        // Both timestamps are formatted with the same yyyy-MM-dd pattern and joined by 至 into a
        // single range text.
        viewHolder.expireTime.setText(DateUtil.formatLongDate(coupon.startTime, "yyyy-MM-dd") + " 至 " + DateUtil.formatLongDate(coupon.dueTime, "yyyy-MM-dd"));
        // A null serverNames shows 不限城市; any non-null value, an empty string included, is shown as
        // it is.
        if (coupon.serverNames == null) {
            viewHolder.cities.setText("不限城市");
        } else {
            viewHolder.cities.setText(coupon.serverNames);
        }
        viewHolder.couponName.setText(coupon.couponName);
        // The canPremium label is hidden when deductPremium is true and shown otherwise, so it is
        // set on every row.
        if (coupon.deductPremium == true) {
            viewHolder.canPremium.setVisibility(View.GONE);
        } else {
            viewHolder.canPremium.setVisibility(View.VISIBLE);
        }
        // deductType "1" marks a fixed-amount coupon: deductAmt 20 with minOrderAmt 100 shows the
        // amount with unit 元 and a 满…元可用 condition built from 100. Any other type goes to the
        // discount branch.
        if (coupon.deductType.equals("1")) {
            viewHolder.couponAmt.setText(CommonUtils.formatDoubleToSimple(coupon.deductAmt));
            viewHolder.unit.setText("元");
            viewHolder.unit.setVisibility(View.VISIBLE);
            viewHolder.couponCondition.setText("满" + CommonUtils.formatDoubleToSimple(coupon.minOrderAmt) + "元可用");
        } else {
            // A deductPercent of zero shows 全免券 with the unit hidden; any other percent is shown
            // with the unit 折.
            if ((Double.valueOf(coupon.deductPercent)) == 0) {
                viewHolder.couponAmt.setText("全免券");
                viewHolder.unit.setVisibility(View.GONE);
            } else {
                viewHolder.couponAmt.setText(CommonUtils.formatDoubleToSimple(coupon.deductPercent));
                viewHolder.unit.setText("折");
                viewHolder.unit.setVisibility(View.VISIBLE);
            }
            // Both discount variants show the maximum deduction taken from maxDeductAmt.
            viewHolder.couponCondition.setText("最高抵扣" + CommonUtils.formatDoubleToSimple(coupon.maxDeductAmt) + "元");
        }
        return convertView;
    }

    /**
     * Created once per inflated row; ButterKnife.bind fills the annotated fields through the
     * matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.coupon_name)
        TextView couponName;
        @Bind(R.id.coupon_amt)
        TextView couponAmt;
        @Bind(R.id.unit)
        TextView unit;
        @Bind(R.id.can_premium)
        TextView canPremium;
        @Bind(R.id.coupon_condition)
        TextView couponCondition;
        @Bind(R.id.expire_time)
        TextView expireTime;
        @Bind(R.id.cities)
        TextView cities;
        @Bind(R.id.city_view)
        LinearLayout cityView;
        @Bind(R.id.item)
        LinearLayout item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
