/*
 * Shows a list of Dict options, each as a rounded text whose look follows its isSelected flag. The
 * selection lives in the Dict objects, not in the adapter, so a caller changes the flags and the
 * next redraw of the rows shows the new highlight. Rows are recycled through a ViewHolder kept in
 * each view's tag.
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
import com.calvenor.krunner.business.beans.Dict;

import java.util.List;

/**
 * Grid of dictionary options; the item whose isSelected is set is drawn highlighted.
 */
public class DictAdapter extends BaseAdapter {
    private List<Dict> dictList;

    public DictAdapter(List<Dict> dictList) {
        this.dictList = dictList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView assume the list is set.
        return dictList == null ? 0 : dictList.size();
    }

    @Override
    public Object getItem(int position) {
        return dictList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_dict, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Dict dict = dictList.get(position);
        viewHolder.dictName.setText(dict.dictName);
        // Both branches set the background and the text color, because a recycled row may still
        // carry the other state's look; for example a row reused from a selected item would stay
        // orange with white text without the else.
        if (dict.isSelected) {
            viewHolder.dictName.setBackgroundResource(R.drawable.shape_round_orange_18);
            viewHolder.dictName.setTextColor(parent.getResources().getColor(R.color.white));
        } else {
            viewHolder.dictName.setBackgroundResource(R.drawable.shape_round_f0_18);
            viewHolder.dictName.setTextColor(parent.getResources().getColor(R.color.main_gray));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.dict_name)
        TextView dictName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
