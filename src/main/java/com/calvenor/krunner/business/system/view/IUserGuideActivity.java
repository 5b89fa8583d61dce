/*
 * View callback that receives the parsed user guide list from the settings presenter.
 */
package com.calvenor.krunner.business.system.view;

import com.calvenor.krunner.business.beans.ManualBean;

public interface IUserGuideActivity {
    void userGuideListData(ManualBean manualBean);
}
