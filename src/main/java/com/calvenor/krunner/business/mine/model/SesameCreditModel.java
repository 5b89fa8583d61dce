/*
 * Asks the server for an authorization URL with a post that carries no parameters. The caller
 * supplies the response class, and the contract's view takes the result as a URL string.
 */
package com.calvenor.krunner.business.mine.model;

import com.calvenor.krunner.business.mine.contracts.SesameCreditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class SesameCreditModel implements SesameCreditContracts.Model {

    @Override
    public void requestSesameCredit(Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "sys/zmCredit/getAuthorizeUrl", callback, clazz);
    }

}
