/*
 * Requests a string from mModel.requestSesameCredit, passing AllEntity.EmptyEntity as the entity
 * class, and hands that string to mView.requestSesameCredit when a view is attached.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.mine.contracts.SesameCreditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class SesameCreditPresenter extends SesameCreditContracts.Presenter{
    @Override
    public void onStart() {

    }

    @Override
    public void requestSesameCredit() {
        mModel.requestSesameCredit(AllEntity.EmptyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The result must be a String, or this cast throws ClassCastException.
                String string = (String) object;
                if(mView!=null){
                    mView.requestSesameCredit(string);
                }
            }

            // The error and loading hooks only run the OKHttpCallback superclass methods, so the
            // view is not told of failure or progress.
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

}
