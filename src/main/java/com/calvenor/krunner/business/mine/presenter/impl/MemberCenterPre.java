/*
 * Serves four different views with one presenter type. Each constructor stores one view and a
 * fresh Model, and requests go to the model with this presenter as the reply target. Results are
 * routed by kind: audit replies go to the audit view, order list replies to the order center view,
 * and edit-list and delete replies to the order edit view.
 */
package com.calvenor.krunner.business.mine.presenter.impl;

import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.mine.model.IModel;
import com.calvenor.krunner.business.mine.model.impl.Model;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.view.IAuditActivity;
import com.calvenor.krunner.business.mine.view.IMemberCenterActivity;
import com.calvenor.krunner.business.mine.view.IMineOrderCenterActivity;
import com.calvenor.krunner.business.mine.view.IMineOrderEditActivity;

import java.io.File;
import java.util.Map;

public class MemberCenterPre implements IMemberCenterPre {

    private IModel model;
    /**
     * Only the field matching the constructor used is set, and the other view fields stay null.
     * The presenter must therefore be built with the view that receives the replies to the
     * requests made through it.
     */
    private IMemberCenterActivity activity;
    private IAuditActivity auditActivity;
    private IMineOrderCenterActivity orderActivity;
    private IMineOrderEditActivity orderEditActivity;

    public MemberCenterPre(IMemberCenterActivity memberCenterActivity) {
        this.activity = memberCenterActivity;
        this.model = new Model();
    }

    public MemberCenterPre(IAuditActivity iAuditActivity){
        this.auditActivity = iAuditActivity;
        this.model = new Model();
    }

    public MemberCenterPre(IMineOrderCenterActivity iMineOrderCenterActivity){
        this.orderActivity = iMineOrderCenterActivity;
        this.model = new Model();
    }

    public MemberCenterPre(IMineOrderEditActivity iMineOrderEditActivity){
        this.orderEditActivity = iMineOrderEditActivity;
        this.model = new Model();
    }

    @Override
    public void onAudit(Map<String, String> params, File licenceFile, File idCardFile) {
        model.onAudit(params, licenceFile, idCardFile, this);
    }

    @Override
    public void onAuditSuccess(MessageBean bean) {
        auditActivity.onAuditSuccess(bean);
    }

    @Override
    public void onAuditError(String msg) {
        auditActivity.onAuditError(msg);
    }

    @Override
    public void onOrderList(Map<String, String> params) {
        model.onOrderList(params, this);
    }

    @Override
    public void onOrderListSuccess(MineOrder bean) {
        orderActivity.onOrderListSuccess(bean);
    }

    @Override
    public void onOrderEditList(Map<String, String> params) {
        model.onOrderEditList(params, this);
    }

    @Override
    public void onOrderEditListSuccess(MineOrder bean) {
        // The edit view's callback for the edit-list result is also named onOrderListSuccess.
        orderEditActivity.onOrderListSuccess(bean);
    }

    @Override
    public void onDeleteOrder(Map<String, String> params) {
        model.onDeleteOrder(params, this);
    }

    @Override
    public void onDeleteSuccess(ErrorBean bean) {
        // The delete reply is typed ErrorBean and goes to the edit view's onDeleteOrderSuccess.
        orderEditActivity.onDeleteOrderSuccess(bean);
    }
}
