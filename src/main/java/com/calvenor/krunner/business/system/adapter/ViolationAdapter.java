/*
 * Shows a list of violations, one row per entry, read from the list given to the constructor.
 * getView inflates a row only when no recycled view is passed, and caches its bound text views in
 * a ViewHolder kept as the view's tag. Each row shows the id, formatted time, type name, fine
 * text, optional deduction and status text. The status is highlighted by its code.
 */
package com.calvenor.krunner.business.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;

import java.util.List;

/***
 * 违章列表适配器
 */
public class ViolationAdapter extends BaseAdapter{

    private List<Violation> violations;
    /**
     * Created once in the constructor from the context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private Context mContext;

    public ViolationAdapter(Context mContext, List<Violation> violations){
        this.violations = violations;
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return violations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the Violation object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_adapter_violation,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Violation violation = violations.get(position);

        // Appending an empty string turns the id into text before it is set.
        holder.violationNo.setText(violation.violationId + "");
        holder.violationTime.setText(DateUtil.formatLongDate(violation.voilationTime,
                "yyyy-MM-dd HH:mm"));
        holder.violationContent.setText(violation.violationTypeName);
        // The fine amount is wrapped in a fixed prefix and suffix, so an amount of 200 becomes the
        // prefix, 200, then the suffix.
        holder.fine.setText("罚"+violation.fineAmt+"元；");
        // Deduction is set only when a score exists, and cleared when it is empty.
        if(!CommonUtils.isEmpty(violation.fineScore)){
            holder.deduction.setText("扣"+ CommonUtils.ToCH(violation.fineScore)+"分；");
        }else{
            // Clearing matters because a recycled row would otherwise keep the deduction of the
            // row it last showed.
            holder.deduction.setText("");
        }
        holder.status.setText(violation.violationStatus_Text);

        // Only status 4 gets white text on the orange shape, and every other status gets gray text
        // on white. Both branches set both properties so recycled rows are restyled.
        if(violation.violationStatus == 4){
            holder.status.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.status.setBackgroundResource(R.drawable.shape_orange_12);
        }else{
            holder.status.setTextColor(mContext.getResources().getColor(R.color.gray_a0));
            holder.status.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.violation_no)
        TextView violationNo;
        @Bind(R.id.violation_time)
        TextView violationTime;
        @Bind(R.id.violation_content)
        TextView violationContent;
        @Bind(R.id.fine)
        TextView fine;
        @Bind(R.id.deduction)
        TextView deduction;
        @Bind(R.id.status)
        TextView status;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
