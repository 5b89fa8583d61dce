/*
 * Support Fragment subclass holding one private StringBuffer, marked for API level 18.
 */
package com.calvenor.krunner.business.rent.fragment;

import android.annotation.TargetApi;
import android.support.v4.app.Fragment;

@TargetApi(18)
public class OrderBaseFragment extends Fragment {
    private StringBuffer resultBuffer;

}
