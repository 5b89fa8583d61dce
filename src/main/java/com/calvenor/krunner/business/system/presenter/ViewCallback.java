/*
 * Shared callback for the presenters in this package, which subclass it anonymously and override
 * only onSuccess. Each hook first runs the OKHttpCallback behaviour and then, if the presenter
 * currently has a view, passes the same event on to it.
 */
package com.calvenor.krunner.business.system.presenter;

import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

/**
 * Passes a request's errors and loading state on to the presenter's view, while it has one.
 */
class ViewCallback extends OKHttpCallback {
    /**
     * The presenter itself is held rather than its view, so mView is read at each event and a view
     * detached mid-request is skipped.
     */
    private final BasePresenter<?, ? extends BaseView> presenter;

    ViewCallback(BasePresenter<?, ? extends BaseView> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        if (presenter.mView != null) {
            presenter.mView.onError(error);
        }
    }

    @Override
    public void onBefore() {
        super.onBefore();
        if (presenter.mView != null) {
            // Loading is always announced to the view with true.
            presenter.mView.onBefore(true);
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        if (presenter.mView != null) {
            presenter.mView.onAfter();
        }
    }
}
