/*
 * Declares the requests for activity data, public messages and the unread-message count, each
 * paired with callbacks that carry the result or the error text back.
 */
package com.calvenor.krunner.business.home.presenter;

import com.calvenor.krunner.business.beans.MsgBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;

import java.util.Map;

public interface IActivitiesPresenter {
    //********************* 请求活动数据、公共消息 ******************************

    void getActivities(Map<String,Object> map);
    void getActivitiesSuccess(PublicMsgBean publicMsgBean);
    void getActivitiesError(String strMsg);

    //********************* 获取未读消息数量 ******************************

    void getMsgCount(Map<String,String> map);

    /**
     * The count result arrives here, and no error callback is declared for it.
     */
    void getMsgCountData(MsgBean msgBean);
}
