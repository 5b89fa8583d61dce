/*
 * Gives fragments the same presenter and model setup as the activities: both are built from the
 * subclass's type arguments in onCreate, joined through setVM, and released as the fragment goes
 * away. Requests tagged with the model are cancelled in onDestroyView, and the presenter drops its
 * view in onDestroy. Errors and messages go through T.showShort only while the fragment still has
 * a context.
 */
package com.calvenor.krunner.business.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TUtil;
import com.lzy.okgo.OkGo;

/**
 * A fragment with a presenter and model built from its type arguments; subclasses inflate their
 * own views in onCreateView.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView {
    public P mPresenter;
    public M mModel;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        // If either type argument cannot be built, setVM is skipped and the presenter, if any,
        // gets no view or model and onStart never runs.
        if (mPresenter != null && mModel != null) {
            mPresenter.setVM(this, mModel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mModel != null) {
            OkGo.getInstance().cancelTag(mModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.writeOffView();
        }
    }

    @Override
    public void onError(String e) {
        if (getContext() != null) {
            T.showShort(getContext(), e);
        }
    }

    @Override
    public void onBefore(boolean isShow) {
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onMessage(String message) {
        if (getContext() != null) {
            T.showShort(getContext(), message);
        }
    }
}
