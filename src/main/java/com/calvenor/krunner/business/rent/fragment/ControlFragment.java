/*
 * Shows the car control panel for one rental order and handles its buttons: find car, open door,
 * close door and navigate. The order id arrives in the fragment arguments and the order is loaded
 * through the presenter or from the local database. initOrderInfo then records the order status,
 * which picks the visible buttons and how opening the door works. Before the first opening the
 * user may pass through face recognition and a feedback screen, whose results return through
 * onActivityResult. The panel slides on Boolean events received while the fragment is started.
 */
package com.calvenor.krunner.business.rent.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.FeedbackActivity;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.util.BleControlDbUtil;
import com.calvenor.krunner.business.db.util.OrderDbUtil;
import com.calvenor.krunner.business.event.OrderUpdateEvent;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.rent.contracts.ControlContracts;
import com.calvenor.krunner.business.rent.helper.ControlAnimationHelper;
import com.calvenor.krunner.business.rent.model.ControlModel;
import com.calvenor.krunner.business.rent.presenter.ControlPresenter;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.utils.NetWorkUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TemporarySP;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ControlFragment extends CarControlBaseFragment<ControlPresenter, ControlModel> implements ControlContracts.View {
    @Bind(R.id.find_car)
    ImageView findCar;
    @Bind(R.id.open_door)
    ImageView openDoor;
    @Bind(R.id.close_door)
    ImageView closeDoor;
    @Bind(R.id.navigation)
    ImageView navigation;
    @Bind(R.id.control_view)
    LinearLayout controlView;
    private Context mContext;
    private OrderDb order;
    private String orderId;
    private int orderStatus;
    /**
     * Request body reused by every order load; refreshOrder puts the current orderId into it, and
     * onOpenSuccess sends it again.
     */
    private final JSONObject params = new JSONObject();
    /**
     * Cleared only when the feedback screen returns OK, so later open-door taps skip the face and
     * feedback flow.
     */
    private boolean isFirst = true;
    /**
     * The two request codes tell the feedback and face recognition results apart in
     * onActivityResult.
     */
    private int feedBackRequestCode = 10086;
    private int faceDetectorRequestCode = 10010;
    @NonNull
    private static final String RENT_ORDER_ID = "orderId";
    private ControlAnimationHelper helper;

    public static ControlFragment newInstance(@Nullable String orderId) {
        Bundle argument = new Bundle();
        argument.putString(ControlFragment.RENT_ORDER_ID, orderId);
        ControlFragment fragment = new ControlFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_frame_control, container, false);
        ButterKnife.bind(this, v);
        // Set before refreshOrder runs, because refreshOrder does nothing while mContext is null.
        mContext = getContext();
        orderId = getArguments().getString(RENT_ORDER_ID);
        refreshOrder(orderId);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so showViewEventBus receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 根据是否显示，上下移动控制面板
     *
     * @param isShowing 是否显示
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showViewEventBus(Boolean isShowing) {
        // translationYBy moves relative to the current position, so true and false events must
        // alternate to keep the panel in place; a false event before any true one is ignored
        // because no helper exists yet.
        if (isShowing) {
            if (helper == null) {
                // The helper reads the panel height once, here, so the first true event has to
                // come after the panel is laid out.
                helper = new ControlAnimationHelper(controlView);
            }
            helper.startDownAnim();
        } else if (helper != null) {
            helper.startUpAnim();
        }
    }

    @OnClick({R.id.open_door, R.id.close_door, R.id.find_car, R.id.navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_door:
                // Example: with orderStatus 2, isFirst true and no stored flag, the presenter is
                // asked whether face recognition is needed, and the answer comes back in
                // initResultOfNeedFaceDiscern. With a stored true flag for this order, the
                // feedback screen opens directly. Status 4, or any tap after feedback succeeded,
                // opens the door at once.
                if (orderStatus != 4 && isFirst) {
                    // The flag is read from TemporarySP under the order id and defaults to false
                    // when nothing is stored.
                    boolean isFeedback = (boolean) TemporarySP.get(mContext, orderId, false);
                    if (!isFeedback)
                        mPresenter.isNeedFaceDiscern(orderId);
                    else {
                        Intent intent = new Intent(mContext, FeedbackActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, feedBackRequestCode);
                    }
                } else {
                    openDoor();
                }
                break;
            case R.id.close_door:
                closeDoor();
                break;
            case R.id.find_car:
                honkingCar();
                break;
            // The cast assumes the host activity is a MainActivity and throws otherwise.
            case R.id.navigation:
                ((MainActivity) getActivity()).findCarNavi();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancel, leaves isFirst set and the door
        // unopened.
        if (requestCode == feedBackRequestCode && resultCode == Activity.RESULT_OK) {
            isFirst = false;
            openDoor();
        }
        // A successful face check leads on to the feedback screen, whose result then returns
        // through the branch above.
        if (requestCode == faceDetectorRequestCode && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(mContext, FeedbackActivity.class);
            intent.putExtra("orderId", orderId);
            startActivityForResult(intent, feedBackRequestCode);
        }
    }

    /**
     * 开门成功后，更新订单状态并自动查询订单，
     */
    @Override
    public void onOpenSuccess() {
        super.onOpenSuccess();
        // Needs order to have been set by initOrderInfo, since its status and type fill the event;
        // Integer.valueOf throws on a non-numeric order id.
        if (orderStatus != 4) {
            EventBus.getDefault().post(new OrderUpdateEvent().setOrderId(Integer.valueOf(orderId))
                    .setOrderStatus(order.orderStatus).setOrderType(order.orderType));
            mPresenter.loadOrderInfo(params);
            ((MainActivity) getActivity()).updateOrder(orderId);
        }
    }

    /**
     * 初始化，根据订单状态设置蓝牙控制及按钮显示
     *
     * @param order 订单实体对象
     */
    @Override
    public void initOrderInfo(OrderDb order) {
        setOrder(order);
        orderStatus = order.orderStatus;
        // Status 4 calls setBleControlFirst(true) and setDeviceSN with the order's deviceSN, and
        // shows close door in place of navigation; any other status does the reverse.
        if (orderStatus == 4) {
            setBleControlFirst(true);
            setDeviceSN(order.deviceSN);
            try {
                closeDoor.setVisibility(View.VISIBLE);
                navigation.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else {
            closeDoor.setVisibility(View.GONE);
            navigation.setVisibility(View.VISIBLE);
        }
        // Kept so onOpenSuccess can copy its status and type into the update event.
        this.order = order;
    }

    /**
     * 控制结果更新后删除缓存的蓝牙控制命令
     */
    @Override
    public void initUpdateControlResult() {
        // Clears the whole BLE control cache through deleteAll, not record by record.
        BleControlDbUtil.deleteAll();
    }

    /**
     * 判断是否需要人脸识别，
     *
     * @param result true 进入反馈界面否则，进入人脸识别
     */
    @Override
    public void initResultOfNeedFaceDiscern(Boolean result) {
        // Both branches end at the feedback screen; false goes through FaceDiscernActivity first,
        // and onActivityResult turns its OK result into the feedback request.
        if (!result) {
            Intent faceIntent = new Intent(mContext, FaceDiscernActivity.class);
            faceIntent.putExtra("orderId", orderId);
            startActivityForResult(faceIntent, faceDetectorRequestCode);
        } else {
            Intent intent = new Intent(mContext, FeedbackActivity.class);
            intent.putExtra("orderId", orderId);
            startActivityForResult(intent, feedBackRequestCode);
        }
    }


    @Override
    public void onOrderFailed() {
        // After the base handling, the host MainActivity is asked to update the order by id; the
        // cast assumes that host.
        super.onOrderFailed();
        ((MainActivity) getActivity()).updateOrder(orderId);
    }

    /**
     * Online, the order is reloaded through the presenter; offline, the locally stored order is
     * used, and the user is told when none exists. Before the view exists nothing is done, as
     * onCreateView loads the order itself.
     */
    public void refreshOrder(String orderId) {
        if (mContext == null) {
            return;
        }
        this.orderId = orderId;
        // put replaces any earlier orderId, so params carries the id of the latest refresh.
        params.put("orderId", orderId);
        if (NetWorkUtil.isNetConnected(mContext)) {
            if (mPresenter != null) {
                mPresenter.loadOrderInfo(params);
            }
        } else {
            // The offline lookup parses the id as an int, so a non-numeric id throws here.
            order = OrderDbUtil.queryById(Integer.valueOf(orderId));
            if (order != null) {
                initOrderInfo(order);
            } else if (mContext != null) {
                T.showShort(mContext, "网络不可用，未找到缓存订单，请联网刷新");
            }
        }
    }
}
