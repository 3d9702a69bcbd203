/*
 * Sends identity checks to the UIAS domain: an ID-card check with full account details, a lighter
 * card check run before face verification, the face verification itself, and a request for a list
 * of strings from the getSdkList path. Each public method fills an input bean from its arguments
 * and posts it as JSON with a person-token header; getSdkList sends no body. The response body is
 * parsed with Gson into the output type, and the meta and result pair is passed to
 * TrendsModelUtil.toObservable. No state is kept between calls, so callers decide the order, such
 * as card check before face check.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.AutoCheckCardInput;
import com.syvero.toonauth.authentication.bean.AutoFaceCheckInput;
import com.syvero.toonauth.authentication.bean.CheckCardOutput;
import com.syvero.toonauth.authentication.bean.FaceCheckOutput;
import com.syvero.toonauth.authentication.utils.PersonTokenHeaderFactor;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AutoAuditModel {

    /**
     * Each path is joined to domain. checkCard uses url_checkCard, checkCardForFace uses
     * url_checkCard_forface, faceCheck uses url_faceCheck, and getSdkList uses the constant of the
     * same name.
     */
    private static final String url_checkCard = "/member/app/np/doIDCertificate";
    private static final String url_checkCard_forface = "/member/app/np/checkCardInfo";

    private static final String url_faceCheck = "/member/app/np/doFaceCertificate";
    private static final String getSdkList = "/member/app/np/getSdkList";


    /**
     * UIAS domain, read once at class initialisation; all four requests go here.
     */
    private static final String domain = CityToonConfig.UIAS_DOMAIN;

    /***
     * 进行身份证验证的操作
     *
     * @param mobile             当前手机号
     * @param certificateNo      身份证号
     * @param cooperationCode    产品code
     * @param cooperationName    产品name
     * @param operateId          业务id
     * @param userLevelCode      账户等级
     * @param userName           证件姓名
     * @param isChange           是否更换手机号 0/1
     * @return
     */

    public Observable<CheckCardOutput> checkCard(String mobile, String certificateNo, String cooperationCode, String cooperationName,
                                                 String operateId, String userLevelCode, String userName,
                                                 int isChange) {

        // Parameter names differ from the bean's fields: certificateNo goes to certNo and userName
        // goes to certName. isChange is passed through as the int given, which the Javadoc says is
        // 0 or 1.
        AutoCheckCardInput autoCheckCardInput = new AutoCheckCardInput();

        autoCheckCardInput.setMobile(mobile);
        autoCheckCardInput.setCertNo(certificateNo);
        autoCheckCardInput.setCooperationCode(cooperationCode);
        autoCheckCardInput.setCooperationName(cooperationName);
        autoCheckCardInput.setOperateId(operateId);
        autoCheckCardInput.setUserLevelCode(userLevelCode);
        autoCheckCardInput.setCertName(userName);
        autoCheckCardInput.setIsChange(isChange);
        // A null body from the wrapper makes toString throw inside map, and RxJava reports that
        // through onError.
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(domain, url_checkCard, autoCheckCardInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, CheckCardOutput>>() {
                    @Override
                    public Pair<MetaBean, CheckCardOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The meta stays as the pair's first element, so toObservable receives the
                        // response meta alongside the parsed result.
                        CheckCardOutput mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<CheckCardOutput>() {
                        }.getType());
                        return new Pair<MetaBean, CheckCardOutput>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, CheckCardOutput>, Observable<CheckCardOutput>>() {
                    @Override
                    public Observable<CheckCardOutput> call(Pair<MetaBean, CheckCardOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }


    /*****
     * 人脸验证前进行的证件检测
     *
     * @param certificateNo      证件号
     * @param isChange           是否换手机号
     * @return
     */
    public Observable<CheckCardOutput> checkCardForFace(String certificateNo, String userName, int isChange) {
        // Only the certificate number, name and change flag are set. The mobile, cooperation and
        // level fields keep whatever defaults AutoCheckCardInput has.
        AutoCheckCardInput autoCheckCardInput = new AutoCheckCardInput();
        autoCheckCardInput.setCertNo(certificateNo);
        autoCheckCardInput.setCertName(userName);
        autoCheckCardInput.setIsChange(isChange);
        // Uses the same bean type as checkCard but a different path, and the reply is parsed into
        // the same CheckCardOutput.
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(domain, url_checkCard_forface, autoCheckCardInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, CheckCardOutput>>() {
                    @Override
                    public Pair<MetaBean, CheckCardOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        CheckCardOutput mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<CheckCardOutput>() {
                        }.getType());
                        return new Pair<MetaBean, CheckCardOutput>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, CheckCardOutput>, Observable<CheckCardOutput>>() {
                    @Override
                    public Observable<CheckCardOutput> call(Pair<MetaBean, CheckCardOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /*******
     * 人脸验证
     */
    public Observable<FaceCheckOutput> faceCheck(String autoId, String cooperationCode, String photo, String validateId, String verifyToken) {
        // cooperationCode is stored as the supplier code. The photo is passed on as the String
        // given, with no encoding done here.
        AutoFaceCheckInput autoFaceCheckInput = new AutoFaceCheckInput();
        autoFaceCheckInput.setSupplierCode(cooperationCode);
        autoFaceCheckInput.setAutoId(autoId);
        autoFaceCheckInput.setValidateId(validateId);
        autoFaceCheckInput.setPhoto(photo);
        autoFaceCheckInput.setVerifyToken(verifyToken);

        // The face result is parsed into FaceCheckOutput and passed on with the meta unchanged.
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(domain, url_faceCheck, autoFaceCheckInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, FaceCheckOutput>>() {
                    @Override
                    public Pair<MetaBean, FaceCheckOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        FaceCheckOutput mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<FaceCheckOutput>() {
                        }.getType());
                        return new Pair<MetaBean, FaceCheckOutput>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, FaceCheckOutput>, Observable<FaceCheckOutput>>() {
                    @Override
                    public Observable<FaceCheckOutput> call(Pair<MetaBean, FaceCheckOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /**
     * The body passed to the wrapper is null, so the request carries only the person-token header.
     */
    public Observable<List<String>> getSdkList() {
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(domain, getSdkList, null, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<String>>>() {
                    @Override
                    public Pair<MetaBean, List<String>> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // A TypeToken is needed here because List<String>.class cannot be written
                        // in Java, and Gson needs the full generic type to build a list of
                        // strings. For example, a body text of ["a","b"] becomes a two-element
                        // list.
                        List<String> mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        return new Pair<MetaBean, List<String>>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, List<String>>, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(Pair<MetaBean, List<String>> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }
}
