/*
 * View side of the activities screen, which receives public-message data on success or an error
 * string on failure.
 */
package com.calvenor.krunner.business.home.view;

import com.calvenor.krunner.business.beans.PublicMsgBean;

public interface IActivitiesActivity {
    //********************* 请求活动数据、公共消息 ******************************
    void getActivitiesSuccess(PublicMsgBean publicMsgBean);
    void getActivitiesError(String strMsg);
}
