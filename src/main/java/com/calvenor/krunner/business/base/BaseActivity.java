package com.calvenor.krunner.business.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calvenor.krunner.utils.AllActivitys;

public class BaseActivity extends Activity {


    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity adds itself to the shared list here. onDestroy never removes it, so the
        // list keeps each instance it was given.
        AllActivitys.allActivityList.add(this);
        mContext = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
