/*
 * Adapts a list of CarTypeDb rows to a list view, showing each row's carTypeName. getView inflates
 * a row layout only when no recycled view is offered, keeps its ViewHolder in the view's tag, and
 * on reuse reads the holder back instead of looking the text view up again.
 */
package com.calvenor.krunner.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.db.CarTypeDb;

import java.util.List;

/**
 * List of the car types kept in the local database, one row per type name.
 */
public class CarTypeAdapter extends BaseAdapter {
    private List<CarTypeDb> carTypeDbs;

    public CarTypeAdapter(List<CarTypeDb> carTypeDbs) {
        this.carTypeDbs = carTypeDbs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows; getItem and getView
        // assume the list is not null.
        return carTypeDbs == null ? 0 : carTypeDbs.size();
    }

    @Override
    public Object getItem(int position) {
        return carTypeDbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing false for attachToRoot lets the list view add the row itself while the row
            // still takes the parent's layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_guide_car_type, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.carTypeName.setText(carTypeDbs.get(position).carTypeName);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.car_type_name)
        TextView carTypeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
