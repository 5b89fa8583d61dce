/*
 * Shows a dialog that lists premium options for an order and reports the chosen combination.
 * show(...) opens the dialog, which makes onCreate inflate the layout and bind the views, and then
 * posts carTypeId and serverId to the server. On success the returned list becomes both the
 * dialog's premiums and the backing list of a PremiumAdapter. Checkbox changes in the adapter
 * write isClicked on those shared Premium objects, and confirm sums the premiumType of every
 * clicked item and hands the sum to the OnSelectedCallback. A one-time guide panel appears on
 * first use, tracked through a saved preference.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Premium;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.ScreenUtil;
import com.calvenor.krunner.utils.T;

import java.util.List;

public class SafeFeeDialog extends AlertDialog {
    @Bind(R.id.premium_list)
    ListView premiumList;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.safe_view)
    ImageView safeView;
    @Bind(R.id.got_it)
    ImageView gotIt;
    @Bind(R.id.guide_view)
    LinearLayout guideView;
    /**
     * Set by show; receives the summed premium type when confirm is pressed with at least one item
     * clicked.
     */
    private OnSelectedCallback callback;
    private PremiumAdapter adapter;

    public SafeFeeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void show(int carTypeId, int serverId,boolean isHourlyOrder, OnSelectedCallback callback) {
        // Showing first runs onCreate, so the views are bound before guideView is touched below
        // and before the response fills premiumList.
        show();
        this.callback = callback;
        JSONObject params = new JSONObject();
        params.put("carTypeId", carTypeId);
        params.put("serverId", serverId);
        params.put("orderType", 2);
        OkHttpUtils.postJSonParams(this, "rent/order/queryPremiumN", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Log.d("Ffff", data.toString());
                // The cast relies on the response being parsed as AllEntity.PremiumEntity, the
                // last argument. The same list object goes to the adapter, so the isClicked flags
                // it sets are the ones getPremiumType reads.
                premiums = (List<Premium>) data;
                adapter = new PremiumAdapter(premiums);
                premiumList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // An error only shows a short toast and leaves premiums as it was, which is null
                // before the first successful load.
                T.showShort(mContext, error);
            }
        }, AllEntity.PremiumEntity.class);
        // The preference defaults to false, so the guide panel appears on the first show only.
        // Storing true right away keeps it hidden on every later show, even if got_it was never
        // tapped.
        if (!(Boolean) CustomSPUtil.get(mContext, "safeGuide", false)) {
            guideView.setVisibility(View.VISIBLE);
            CustomSPUtil.put(mContext, "safeGuide", true);
        }
    }

    private Context mContext;
    private List<Premium> premiums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_safe_fee_view);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white_10);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is multiplied before dividing, so a 1080-pixel-wide screen gives 1080*4/5 =
        // 864.
        params.width = ScreenUtil.getInstance(mContext).getScreenWidth() * 4 / 5;
        getWindow().setAttributes(params);
        setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, because the bound ids live in that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.confirm, R.id.title, R.id.got_it})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                // Tapping the title opens ContentActivity with flag 1 and the safe-fee id and name
                // taken from CommonContant.
                Intent intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", CommonContant.safeFeeId);
                intent.putExtra("name", CommonContant.safe_fee_name);
                mContext.startActivity(intent);
                break;
            case R.id.got_it:
                guideView.setVisibility(View.GONE);
                break;
            case R.id.confirm:
                // A sum of 0 means nothing is clicked, so a toast asks the user to pick at least
                // one item and the callback is not called.
                if (getPremiumType() == 0) {
                    T.showShort(mContext,"请至少选择一个不计免赔");
                } else {
                    callback.onCallback(getPremiumType());
                }
                break;
        }
    }

    /**
     * Adds the premiumType of each clicked premium. With three items of type 1, 2 and 4 where the
     * first and last are clicked, the result is 1 + 4 = 5. Items with defaultClick count once
     * their row has been rendered, because getView sets their isClicked.
     */
    private int getPremiumType() {
        int total = 0;
        for (Premium premium : premiums) {
            if (premium.isClicked)
                total += premium.premiumType;
        }
        return total;
    }

    public static class PremiumAdapter extends BaseAdapter {
        /**
         * The dialog's own premiums list; the checkbox listener changes its items' isClicked.
         */
        List<Premium> mPremiumList;

        public PremiumAdapter(List<Premium> premia) {
            mPremiumList = premia;
        }

        @Override
        public int getCount() {
            return mPremiumList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Premium.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .layout_adapter_premium, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Premium premium = mPremiumList.get(position);
            // The position rides on the checkbox tag, so the listener, which may be attached to a
            // recycled row, updates the item that row now shows.
            holder.box.setTag(position);

            // Default items are marked clicked whenever their row is rendered; this step never
            // clears isClicked.
            if (premium.defaultClick) {
                premium.isClicked = true;
            }

            if (premium.readonly) {
                // Read-only items can't be toggled by a tap, so their check mark stays at
                // defaultClick.
                holder.box.setClickable(false);
            } else {
                holder.box.setClickable(true);
            }
            holder.box.setChecked(premium.defaultClick);
            holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int posi = (int) buttonView.getTag();
                    if (!isChecked) {
                        mPremiumList.get(posi).isClicked = false;
                    } else if (isChecked) {
                        mPremiumList.get(posi).isClicked = true;
                    }
                }
            });
            holder.title.setText(premium.title);
            // Strips ".00" and replaces "min" with the Chinese word for minutes, so "25.00" shows
            // as "25".
            holder.price.setText(premium.price.replace(".00", "").replace("min", "分钟"));

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.box)
            CheckBox box;
            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.price)
            TextView price;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnSelectedCallback {
        void onCallback(Integer premiumType);
    }
}
