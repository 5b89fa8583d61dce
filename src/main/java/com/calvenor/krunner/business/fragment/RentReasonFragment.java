/*
 * Lets the user pick a request type and enter a remark for a rental. When the activity is created,
 * it asks the presenter to load request types with an empty JSON parameter. When initData receives
 * the list, it fills the popup entries, preselects the first type and makes the type label
 * clickable. Each click builds a flip popup over that label from the stored entries, and choosing
 * one updates the label and the stored type id. Callers read the chosen id and the trimmed remark
 * through the two getters.
 */
package com.calvenor.krunner.business.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseFragment;
import com.calvenor.krunner.business.beans.RequestType;
import com.calvenor.krunner.business.contracts.RentReasonContracts;
import com.calvenor.krunner.business.model.RentReasonModel;
import com.calvenor.krunner.business.presenter.RentReasonPresenter;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.FlipShareView;
import com.calvenor.krunner.widget.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class RentReasonFragment extends BaseFragment<RentReasonPresenter, RentReasonModel>
        implements RentReasonContracts.View {

    /**
     * Bundle key that newInstance uses to store the fragment id.
     */
    @NonNull
    private static final String ARGUMENT_FRAGMENT_ID = "RentReasonFragment";

    @Bind(R.id.request_type_name)
    TextView requestTypeName;//需求类型
    @Bind(R.id.request_remark)
    EditText requestRemark;//备注信息

    /**
     * Popup entries, one per loaded request type in list order; a popup position indexes straight
     * into this list.
     */
    private List<ShareItem> shareItems = new ArrayList<ShareItem>();
    /**
     * Null until initData runs, an empty string when no types were loaded, otherwise the selected
     * type's dict id.
     */
    private String requestTypeId;

    public static RentReasonFragment newInstance(@Nullable String fragmentId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_FRAGMENT_ID, fragmentId);
        RentReasonFragment fragment = new RentReasonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JSONObject param = new JSONObject();
        mPresenter.loadRequestTypeList(param);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding must happen here, after inflation, because the bound fields are used later by
        // initData and getRemark.
        View view = inflater.inflate(R.layout.layout_widget_stroke_reason, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds a new popup on each call, with gravity, item duration and animation type all 0 and a
     * translucent black backdrop (alpha 0x60 in ARGB).
     */
    private void setListener() {
        FlipShareView shareView = new FlipShareView.Builder(getActivity(), requestTypeName)
                .addItems(shareItems)
                .setLayoutGravity(0)
                .setItemDuration(0)
                .setBackgroundColor(0x60000000)
                .setAnimType(0)
                .create();
        shareView.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
            @Override
            public void onItemClick(int position) {
                /*
                 * 此监听将回调用户选择的分享对象
                 * 若使用自定义shareItem时，position为自定义顺序
                 */
                requestTypeName.setText(shareItems.get(position).title);
                // Label and id are taken from the same entry, so the shown name and the returned
                // id always match.
                requestTypeId = shareItems.get(position).id;
            }

            @Override
            public void dismiss() {
                /*
                 * 此监听将在分享框消失时被回调
                 */
            }
        });
    }

    public String getReasonTypeId() {
        return requestTypeId;
    }

    /**
     * Leading and trailing whitespace is removed, so a remark of only spaces yields an empty
     * string.
     */
    public String getRemark() {
        String s = requestRemark.getText().toString().trim();
        return s;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Goes through the generated binder, which nulls requestTypeName and requestRemark.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData(List<RequestType> types) {
        // For a null or empty list, the id becomes an empty string and a short message asks the
        // user to contact an administrator; the label then gets no click listener.
        if (types == null || types.size() == 0) {
            requestTypeId = "";
            T.showShort(getActivity().getApplicationContext(), "没有用车需求，请联系管理员");
            return;
        }
        for (RequestType re : types) {
            shareItems.add(new ShareItem(re.getDictId(), re.getDictName()));
        }
        // Preselecting the first type means getReasonTypeId returns a real id even if the user
        // never opens the popup.
        requestTypeName.setText(types.get(0).getDictName());
        requestTypeId = types.get(0).getDictId();

        // The popup is built only on click, from whatever shareItems holds at that moment.
        requestTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setListener();
            }
        });
    }
}
