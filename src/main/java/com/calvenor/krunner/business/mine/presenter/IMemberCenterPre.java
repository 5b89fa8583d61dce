package com.calvenor.krunner.business.mine.presenter;

import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.MineOrder;

import java.io.File;
import java.util.Map;

/**
 * Audit, order list, order edit and delete requests plus their callbacks; one implementation
 * serves several views.
 */
public interface IMemberCenterPre {

    /**
     * The driving-licence photo comes first, then the ID-card photo; files pass to the model
     * unchanged, in this order.
     */
    void onAudit(Map<String, String> params, File licenceFile, File idCardFile);

    void onAuditSuccess(MessageBean bean);

    void onAuditError(String msg);

    void onOrderList(Map<String, String> params);

    void onOrderListSuccess(MineOrder bean);

    void onOrderEditList(Map<String, String> params);

    void onOrderEditListSuccess(MineOrder bean);

    void onDeleteOrder(Map<String, String> params);

    void onDeleteSuccess(ErrorBean bean);
}
