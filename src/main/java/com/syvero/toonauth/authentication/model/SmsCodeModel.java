/*
 * Requests an SMS code for an account number and checks a received code, either alone or together
 * with a certification number. Each method passes an input bean to addPostJsonRequest with the one
 * shared host and its own path, and each ends by handing a MetaBean pair to
 * TrendsModelUtil.toObservable. The two check methods first parse the body into ValidSmsOutput
 * with Gson, while the send method keeps no body at all. The code enforces no order between
 * sending and checking; calls are independent and share only the constant strings.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.SendSmsCodeInput;
import com.syvero.toonauth.authentication.bean.ValidSmsCodeInput;
import com.syvero.toonauth.authentication.bean.ValidSmsOutput;

import rx.Observable;
import rx.functions.Func1;

@Deprecated
public class SmsCodeModel {

    /**
     * Host shared by all three paths below; each method picks one path and passes both to
     * addPostJsonRequest.
     */
    private static final String domain = "https://api.certapply.example";
    private static final String url_sendSmsCode = "/user/common/sendSmsCode";
    private static final String url_validSmsCodeAndCertNo = "/user/common/validSmsCodeAndCertNo";
    private static final String url_validsmscode = "/user/common/validSmsCode";


    /**
     * Only the account number is set on the request, and the result carries no parsed body.
     */
    public Observable<Object> sendSmsCode(String toonNumber) {
        SendSmsCodeInput sendSmsCodeInput = new SendSmsCodeInput();
        sendSmsCodeInput.setToonNo(toonNumber);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(domain, url_sendSmsCode, sendSmsCodeInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, Object>>() {
                    @Override
                    public Pair<MetaBean, Object> call(Pair<MetaBean, Object> pair) {
                        // The response body is dropped and replaced by null, so the outcome can
                        // only be read from the MetaBean. Since toString is never called on the
                        // body here, an empty body cannot fail this step.
                        return new Pair<MetaBean, Object>(pair.first, null);
                    }
                }).flatMap(new Func1<Pair<MetaBean, Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Pair<MetaBean, Object> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /**
     * Sets only the code and the number; certificationNo is never set here, which separates this
     * request from validSmsCodeAndCertNo besides its path.
     */
    public Observable<ValidSmsOutput> validSmsCode(String smsCode,String toonNumber) {
        ValidSmsCodeInput validSmsCodeInput = new ValidSmsCodeInput();
        validSmsCodeInput.setIdentifyCode(smsCode);
        validSmsCodeInput.setToonNo(toonNumber);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(domain, url_validsmscode, validSmsCodeInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, ValidSmsOutput>>() {
                    @Override
                    public Pair<MetaBean, ValidSmsOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String jsonStr = pair.second.toString();
                        // An unparseable or null body throws inside map and reaches subscribers as
                        // onError instead of a result.
                        ValidSmsOutput validSmsOutput = gson.fromJson(jsonStr, new TypeToken<ValidSmsOutput>() {}.getType());
                        return new Pair<MetaBean, ValidSmsOutput>(pair.first, validSmsOutput);
                    }
                }).flatMap(new Func1<Pair<MetaBean, ValidSmsOutput>, Observable<ValidSmsOutput>>() {
                    @Override
                    public Observable<ValidSmsOutput> call(Pair<MetaBean, ValidSmsOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }
    /**
     * Same flow as validSmsCode, with the certification number added to the same ValidSmsCodeInput
     * bean and a different path. The result is parsed into the same ValidSmsOutput type, so
     * callers handle both checks alike.
     */
    public Observable<ValidSmsOutput> validSmsCodeAndCertNo(String certificationNo, String smsCode, String toonNumber) {
        ValidSmsCodeInput validSmsCodeInput = new ValidSmsCodeInput();
        validSmsCodeInput.setCertificationNo(certificationNo);
        validSmsCodeInput.setIdentifyCode(smsCode);
        validSmsCodeInput.setToonNo(toonNumber);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(domain, url_validSmsCodeAndCertNo, validSmsCodeInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, ValidSmsOutput>>() {
                    @Override
                    public Pair<MetaBean, ValidSmsOutput> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        String jsonStr = pair.second.toString();
                        ValidSmsOutput validSmsOutput = gson.fromJson(jsonStr, new TypeToken<ValidSmsOutput>() {}.getType());
                        return new Pair<MetaBean, ValidSmsOutput>(pair.first, validSmsOutput);
                    }
                }).flatMap(new Func1<Pair<MetaBean, ValidSmsOutput>, Observable<ValidSmsOutput>>() {
                    @Override
                    public Observable<ValidSmsOutput> call(Pair<MetaBean, ValidSmsOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }
}
