/*
 * Backs a list of activities. Each row is inflated once, and its views are bound into a ViewHolder
 * kept as the row's tag. Every later call only refills that holder from the ActivityBean at the
 * position, with the picture fetched by Glide.
 */
package com.calvenor.krunner.business.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.common.API;

import java.util.List;

/**
 * Rows of the activity centre: the activity's picture, name, publish time and abstract.
 */
public class ActivitiesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged; getCount
     * treats a null list as empty.
     */
    private List<ActivityBean> activities;
    private LayoutInflater inflater;

    public ActivitiesAdapter(Context context, List<ActivityBean> activities) {
        this.mContext = context;
        this.activities = activities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder as tag, so the views are looked up only once
        // per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_activities, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ActivityBean bean = activities.get(position);
        // The image path is appended to API.IMAGE_URL; a failed load shows def_pic.
        Glide.with(mContext).load(API.IMAGE_URL + bean.subjectPhoto).error(R.mipmap.def_pic).into(viewHolder.activityImg);
        viewHolder.activityName.setText(bean.activityName);
        viewHolder.publishTime.setText(bean.publishTime);
        viewHolder.activityAbstract.setText(bean.abstracts);
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.activity_img)
        ImageView activityImg;
        @Bind(R.id.activity_name)
        TextView activityName;
        @Bind(R.id.publish_time)
        TextView publishTime;
        @Bind(R.id.activity_abstract)
        TextView activityAbstract;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
