/*
 * Network model for account settings. Both methods post their input as JSON to a path on
 * CityToonConfig.UIAS_LOGIN_DOMAIN through ToonServiceRxWrapper. They share request, whose flatMap
 * turns the meta and data pair into either the data or an RxError.
 */
package com.syvero.user.setting.model;

import android.support.v4.util.Pair;

import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.user.common.tnp.TNPUserCheckPasswordAfterLoginInput;
import com.syvero.user.common.tnp.TNPUserSetPasswordInput;
import com.syvero.user.setting.contract.AccountSettingContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 账号设置的 Model
 */
public class SettingModel implements AccountSettingContract.Model {

    private static final String URL_CHECK_PASSWORD_AFTER_LOGIN = "/user/checkPasswordAfterLogin";
    private static final String URL_SET_LOGIN_PROTECT_STATUS = "/user/setLoginProtectStatus";

    @Override
    public Observable<Object> checkPasswordAfterLogin(TNPUserCheckPasswordAfterLoginInput input) {
        return request(URL_CHECK_PASSWORD_AFTER_LOGIN, input);
    }

    @Override
    public Observable<Object> setLoginProtectStatus(TNPUserSetPasswordInput input) {
        return request(URL_SET_LOGIN_PROTECT_STATUS, input);
    }

    /**
     * meta 为空给 RxError(-1,-1)，code 非 0 给带服务端 code 和 message 的 RxError，否则给 data
     */
    private Observable<Object> request(String url, Object input) {
        // The wrapper emits a Pair whose first part is the response meta and whose second part is
        // the data. Any non-zero meta code becomes an error that carries that code and message;
        // for example, code 5 with message m gives RxError.create(1, 5, m).
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(CityToonConfig.UIAS_LOGIN_DOMAIN, url, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Pair<MetaBean, Object> pair) {
                        // Meta is checked for null first, so the getCode calls below never run on
                        // a null.
                        if (pair.first == null) {
                            return Observable.error(RxError.create(-1, -1));
                        }
                        if (pair.first.getCode() != 0) {
                            return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
                        }
                        // The data is emitted exactly as received, with no type check, as the
                        // Object that both Model methods declare.
                        return Observable.just(pair.second);
                    }
                });
    }
}
