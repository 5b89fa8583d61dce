/*
 * Lets the user pick a request type and enter a remark. Once the activity is created, the fragment
 * asks the presenter to load the request types for the stored member id, and the presenter answers
 * through initData or onRequestError. initData turns the list into menu items, shows the first
 * type as the default, and makes the type label open a flip menu. A choice in that menu updates
 * both the label and the selected id. The host reads the result through getReasonTypeId and
 * getRemark.
 */
package com.calvenor.krunner.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseFragment;
import com.calvenor.krunner.business.beans.RequestTypeBean;
import com.calvenor.krunner.business.contracts.RentReasonContracts;
import com.calvenor.krunner.business.model.RentReasonModel;
import com.calvenor.krunner.business.presenter.RentReasonPresenter;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Use the {@link RentReasonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RentReasonFragment extends BaseFragment<RentReasonPresenter, RentReasonModel> implements RentReasonContracts.View {

    @Bind(R.id.request_type_name)
    TextView requestTypeName;
    @Bind(R.id.request_remark)
    EditText requestRemark;

    /**
     * Menu entries in the order the types arrived; positions reported by the flip menu index into
     * this list.
     */
    private List<ShareItem> shareItems = new ArrayList<>();

    /**
     * Null until initData runs, "" when the list was empty, otherwise the dict id of the chosen
     * type.
     */
    private String requestTypeId;

    @NonNull
    private static final String ARGUMENT_FRAGMENT_ID = "RentReasonFragment";

    /**
     * The task id may be null and is stored in the arguments under ARGUMENT_FRAGMENT_ID.
     */
    public static RentReasonFragment newInstance(@Nullable String taskId) {

        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_FRAGMENT_ID,taskId);

        RentReasonFragment fragment = new RentReasonFragment();
        fragment.setArguments(arguments);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_widget_stroke_reason, container, false);
        // Binding fills requestTypeName and requestRemark. onDestroyView unbinds them, so they are
        // null outside the view's lifetime.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String,String> map = new ArrayMap<>();
        // memberid is read with "" as the fallback and sent to the presenter under the key
        // memberId.
        map.put("memberId",(String)SPUtils.get(getActivity().getApplicationContext(),"memberid",""));
        mPresenter.loadRequestTypeList(map);
    }

    /**
     * Builds a new flip menu anchored on the type label each time the label is clicked, using the
     * current shareItems.
     */
    private void setListener() {
        final FlipShareView reason = new FlipShareView.Builder(getActivity(),requestTypeName)
                .addItems(shareItems)
                .setLayoutGravity(2)
                .setItemDuration(0)
                .setBackgroundColor(0x60000000)
                .setAnimType(0)
                .create();
        reason.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Both label and id are read from the same entry at position, so they always
                    // agree.
                    requestTypeName.setText(shareItems.get(position).title);
                    requestTypeId= shareItems.get(position).id;
                }

                @Override
                public void dismiss() {
                }
        });



    }

    public String getReasonTypeId(){
        return requestTypeId;
    }

    public String getRemark(){
        // Surrounding whitespace is trimmed, so a remark of only spaces gives "". This must be
        // called while the view exists, because requestRemark is null after unbind.
        return requestRemark.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void initData(List<RequestTypeBean.Content.Requesttypes> list) {
        // A null or empty list sets the id to "" and leaves the label without a click listener, so
        // no menu can be opened.
        if(list==null ||list.size()==0){
            requestTypeId = "";
            T.showShort(getActivity().getApplicationContext(),"没有用车需求，请联系管理员");
        }else{
            for (RequestTypeBean.Content.Requesttypes re:
                list) {
                shareItems.add(new ShareItem(re.getDictId(),re.getDictName()));
            }
            // The first type is preselected, so a valid id exists even if the user never opens the
            // menu.
            requestTypeName.setText(list.get(0).getDictName());
            requestTypeId = list.get(0).getDictId();
            requestTypeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener();
                }
            });
        }

    }

    @Override
    public void onRequestError(String msg) {

    }
}
