/*
 * Fetches a station's pictures and gives them to the screen as an array of strings.
 * loadStationPicById sends the HttpParams to the model with the StationPicEntity class. On
 * success, the comma-separated photos field is split and passed to initPictures. Errors and
 * loading start and end are forwarded to the view as well.
 */
package com.calvenor.krunner.business.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.StationPicBean;
import com.calvenor.krunner.business.contracts.StationContracts;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class StationPresenter extends StationContracts.Presenter {


    @Override
    public void onStart() {

    }

    @Override
    public void loadStationPicById(HttpParams params) {
        mModel.loadStationPicById(params,AllEntity.StationPicEntity.class,new OKHttpCallback(){
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                StationPicBean stationPicBean=(StationPicBean)response;
                // Starting with an empty array means initPictures never gets null. When
                // CommonUtils.isEmpty reports photos empty, the view gets zero pictures.
                String[] photos = new String[0];
                if(!CommonUtils.isEmpty(stationPicBean.photos)){
                    // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two
                    // elements, while ",a.jpg" gives two with an empty first one.
                    photos = stationPicBean.photos.split(",");
                }
                if(mView != null){
                    mView.initPictures(photos);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // mView is checked for null as onSuccess does.
                if(mView != null){
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(mView != null){
                    mView.onAfter();
                }
            }
        });
    }
}
