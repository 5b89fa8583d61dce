package com.calvenor.krunner.business.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calvenor.krunner.utils.AllActivitys;

import java.util.Collections;

public class BaseActivity extends Activity {


    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity adds itself to the shared list here. onDestroy removes it again, so the
        // list only keeps live instances.
        AllActivitys.allActivityList.add(this);
        mContext = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AllActivitys.allActivityList.removeAll(Collections.singleton(this));
    }
}
