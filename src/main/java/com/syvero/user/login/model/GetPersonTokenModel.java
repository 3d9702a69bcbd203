/*
 * Sends each login-related call as a POST to CityToonConfig.UIAS_LOGIN_DOMAIN and turns the reply
 * into a typed Observable. All five public methods go through request, which takes the endpoint
 * path and the Gson class to parse into. The instance holds only static constant paths, and
 * presenters create a new one for each call and choose their own schedulers.
 */
package com.syvero.user.login.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.user.common.tnp.TNPUserCheckVCodeBeforeLoginInput;
import com.syvero.user.common.tnp.TNPUserGetVCodeInput;
import com.syvero.user.common.tnp.TNPUserGetVCodeOutput;
import com.syvero.user.common.tnp.TNPUserLoginInput;
import com.syvero.user.common.tnp.TNPUserResetPasswordInput;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.bean.TNPUserRegisterWithPTokenOutput;

import rx.Observable;
import rx.functions.Func1;

/**
 * 认证登录平台的登录接口：密码登录、验证码登录、登录前校验验证码、获取短信验证码、找回密码后设新密码
 */
public class GetPersonTokenModel {

    /**
     * Paths are passed to addPostJsonRequest together with the login domain.
     */
    private static final String URL_GET_PERSON_TOKEN = "/user/getPersonToken";
    private static final String URL_GET_PERSON_TOKEN_WITH_VCODE = "/user/getPersonTokenWithVCode";
    private static final String URL_CHECK_AUTH_CODE = "/user/checkVCodeBeforeLogin";
    private static final String URL_GET_VCODE = "/user/getVCode";
    private static final String URL_RESET_PASSWORD = "/user/resetPassword";

    public Observable<TNPUserLoginWithPTokenOutput> getPersontoken(TNPUserLoginInput input) {
        return request(URL_GET_PERSON_TOKEN, input, TNPUserLoginWithPTokenOutput.class);
    }

    public Observable<TNPUserLoginWithPTokenOutput> getPersontokenWithVCode(TNPUserLoginInput input) {
        // Uses the same body type and reply type as getPersontoken; only the endpoint path
        // differs.
        return request(URL_GET_PERSON_TOKEN_WITH_VCODE, input, TNPUserLoginWithPTokenOutput.class);
    }

    /**
     * The reply is parsed as the register type because a passed check may end in
     * LoginBasePresenter.registerSuccess, which logs the user in.
     */
    public Observable<TNPUserRegisterWithPTokenOutput> checkAuthCode(TNPUserCheckVCodeBeforeLoginInput input) {
        return request(URL_CHECK_AUTH_CODE, input, TNPUserRegisterWithPTokenOutput.class);
    }

    public Observable<TNPUserGetVCodeOutput> getVCode(TNPUserGetVCodeInput input) {
        return request(URL_GET_VCODE, input, TNPUserGetVCodeOutput.class);
    }

    /**
     * 设置成功即登录，结果同密码登录
     */
    public Observable<TNPUserLoginWithPTokenOutput> resetPassword(TNPUserResetPasswordInput input) {
        return request(URL_RESET_PASSWORD, input, TNPUserLoginWithPTokenOutput.class);
    }

    /**
     * meta 为空给 RxError(-1,-1)，code 非 0 给带服务端 code 和 message 的 RxError，否则解析 data
     */
    private <T> Observable<T> request(String url, Object input, final Class<T> clazz) {
        // The wrapper emits a Pair of the meta part and the raw data part. flatMap turns that pair
        // into either an error or a single item.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(CityToonConfig.UIAS_LOGIN_DOMAIN, url, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Pair<MetaBean, Object> pair) {
                        if (pair.first == null) {
                            return Observable.error(RxError.create(-1, -1));
                        }
                        // Success means a code of exactly 0. The RxError goes to the subscriber's
                        // onError, where LoginBasePresenter.showError reads its errorCode.
                        if (pair.first.getCode() != 0) {
                            return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
                        }
                        // Gson parses the output of data's toString() into clazz. A null data part
                        // emits a null item, so onNext can receive null;
                        // LoginByCodePresenter.onVCodeSent handles that case by treating the phone
                        // as registered.
                        return Observable.just(pair.second == null ? null : new Gson().fromJson(pair.second.toString(), clazz));
                    }
                });
    }
}
