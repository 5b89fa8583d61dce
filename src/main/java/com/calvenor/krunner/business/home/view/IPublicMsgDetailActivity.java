/*
 * Receives the unread-message count that ActivitiesPresenter forwards from its model.
 */
package com.calvenor.krunner.business.home.view;

import com.calvenor.krunner.business.beans.MsgBean;

public interface IPublicMsgDetailActivity {
    void onMessageCount(MsgBean msgBean);
}
