/*
 * Implements the authentication contract's model as a set of independent network calls, each
 * returning an RxJava Observable built by the shared ToonServiceRxWrapper. Most requests are POST
 * JSON to the UIAS domain with a header from PersonTokenHeaderFactor. The e-card status query
 * instead uses a GET to the e-card icon domain and carries the token inside its input. Every chain
 * parses the emitted body text with Gson into the method's output type and passes the meta and
 * result pair to TrendsModelUtil.toObservable. The two audit queries also write their parsed
 * result into RealNameAuthUtil.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.AuthenticationCardBean;
import com.syvero.toonauth.authentication.bean.CheckBankInfoInput;
import com.syvero.toonauth.authentication.bean.CheckBankInfoOutput;
import com.syvero.toonauth.authentication.bean.SendSmsCodeToBankMobileInput;
import com.syvero.toonauth.authentication.bean.SubmitBankCertInfoInput;
import com.syvero.toonauth.authentication.bean.SubmitBankCertInfoOutput;
import com.syvero.toonauth.authentication.bean.TNPGetAuditInfoInput;
import com.syvero.toonauth.authentication.bean.TNPQueryEcardStatusInput;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.config.AuthConstant;
import com.syvero.toonauth.authentication.contract.AuthenticationInfoContract;
import com.syvero.toonauth.authentication.utils.BJSharedPreferencesUtil;
import com.syvero.toonauth.authentication.utils.PersonTokenHeaderFactor;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import rx.Observable;
import rx.functions.Func1;

/**
 * 认证Model层
 */
public class AuthenticationModel implements AuthenticationInfoContract.Model {

    /**
     * These four paths are appended to the UIAS domain: audit info, audit status, bank-card check
     * and the SMS code send.
     */
    private static final String url_newQueryUserAuditInfo = "/member/app/np/getUserCertInfo";
    private static final String url_newQueryUserAuditStatus = "/member/app/np/getUserCertStatus";
    private static final String url_checkBankInfo = "/member/app/np/checkBankInfo";
    private static final String url_sendSmsCodeToBankMobile = "/member/app/np/sendSmsCodeToBankMobile";
    //验证银行卡信息
    private static final String url_submitBankCertInfo = "/member/app/np/doBankCertificate";
    /**
     * Appended to the e-card icon domain from AuthConstant, not to the UIAS domain.
     */
    private static final String url_queryEcardStatus = "/ecard/queryEcardIcons";


    /**
     * Read from CityToonConfig once, at class initialisation. Every POST in this class goes to
     * this domain.
     */
    private static final String fuzhou_domain = CityToonConfig.UIAS_DOMAIN;

    @Override
    public Observable<TNPUserNewAuditInfo> newQueryUserAuditInfo() {
        // A new input object is built on each call and sent as the JSON body together with the
        // person-token header.
        TNPGetAuditInfoInput tnpGetAuditInfoInput = new TNPGetAuditInfoInput();
        // The header is created on every call rather than cached, so each request gets whatever
        // PersonTokenHeaderFactor returns at that moment.
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(fuzhou_domain, url_newQueryUserAuditInfo, tnpGetAuditInfoInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPUserNewAuditInfo>>() {
                    @Override
                    public Pair<MetaBean, TNPUserNewAuditInfo> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // TypeToken is used here for a plain class, which gives the same result as
                        // passing the class. A null body makes toString throw, and RxJava turns
                        // that into onError.
                        TNPUserNewAuditInfo mAuthenticationInfo = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<TNPUserNewAuditInfo>() {
                        }.getType());

                        // The parsed info is saved inside map, which runs before flatMap. It is
                        // therefore stored before TrendsModelUtil.toObservable receives the meta.
                        RealNameAuthUtil.getInstance().saveRealNameInfo(mAuthenticationInfo);
                        return new Pair<MetaBean, TNPUserNewAuditInfo>(metaBeanObjectPair.first, mAuthenticationInfo);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, TNPUserNewAuditInfo>, Observable<TNPUserNewAuditInfo>>() {
                    @Override
                    public Observable<TNPUserNewAuditInfo> call(Pair<MetaBean, TNPUserNewAuditInfo> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    @Override
    public Observable<TNPUserNewAuditStatus> newQueryUserAuditStatus() {
         // Same body and header as the info query; only the path and the parsed type differ.
         TNPGetAuditInfoInput tnpGetAuditInfoInput = new TNPGetAuditInfoInput();

        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(fuzhou_domain, url_newQueryUserAuditStatus,
                        tnpGetAuditInfoInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TNPUserNewAuditStatus>>() {
                    @Override
                    public Pair<MetaBean, TNPUserNewAuditStatus> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        TNPUserNewAuditStatus mAuthenticationInfo = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<TNPUserNewAuditStatus>() {
                        }.getType());

                        // The status is saved the same way as the info, before the pair reaches
                        // toObservable.
                        RealNameAuthUtil.getInstance().saveRealNameStatus(mAuthenticationInfo);
                        return new Pair<MetaBean, TNPUserNewAuditStatus>(metaBeanObjectPair.first, mAuthenticationInfo);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, TNPUserNewAuditStatus>, Observable<TNPUserNewAuditStatus>>() {
                    @Override
                    public Observable<TNPUserNewAuditStatus> call(Pair<MetaBean, TNPUserNewAuditStatus> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }


    /**
     * Unlike the other calls, this one is a GET built without a header, and the person token
     * travels inside the input object.
     */
    public Observable<AuthenticationCardBean> queryEcardStatus(String toonCode) {
        TNPQueryEcardStatusInput tnpQueryEcardStatusInput = new TNPQueryEcardStatusInput();
        // The token is read from shared preferences at call time.
        tnpQueryEcardStatusInput.setPersonToken(BJSharedPreferencesUtil.getInstance().getPersonToken());
        // The full address goes in the path argument: the e-card icon domain followed by the path.
        // For a domain D, the request goes to D + /ecard/queryEcardIcons.
        return ToonServiceRxWrapper
                .getInstance()
                .addGetStringRequest("", AuthConstant.getEcardIconDomain()+url_queryEcardStatus, tnpQueryEcardStatusInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, AuthenticationCardBean>>() {
                    @Override
                    public Pair<MetaBean, AuthenticationCardBean> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The result is parsed but not saved anywhere, unlike the two audit
                        // queries.
                        AuthenticationCardBean mStatus = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<AuthenticationCardBean>() {
                        }.getType());
                        return new Pair<MetaBean, AuthenticationCardBean>(metaBeanObjectPair.first, mStatus);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, AuthenticationCardBean>, Observable<AuthenticationCardBean>>() {
                    @Override
                    public Observable<AuthenticationCardBean> call(Pair<MetaBean, AuthenticationCardBean> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /**
     * Posts the caller's bank details with the person-token header and emits the parsed
     * CheckBankInfoOutput.
     */
    public Observable<CheckBankInfoOutput> checkBankInfo(CheckBankInfoInput checkBankInfoInput) {
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(fuzhou_domain, url_checkBankInfo, checkBankInfoInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, CheckBankInfoOutput>>() {
                    @Override
                    public Pair<MetaBean, CheckBankInfoOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        CheckBankInfoOutput mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<CheckBankInfoOutput>() {
                        }.getType());
                        return new Pair<MetaBean, CheckBankInfoOutput>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, CheckBankInfoOutput>, Observable<CheckBankInfoOutput>>() {
                    @Override
                    public Observable<CheckBankInfoOutput> call(Pair<MetaBean, CheckBankInfoOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /**
     * Posts the caller's SMS request input to the send-code path. The response is parsed into the
     * same SubmitBankCertInfoOutput type that submitBankCertInfo uses.
     */
    public Observable<SubmitBankCertInfoOutput> sendSmsCodeToBankMobile(SendSmsCodeToBankMobileInput sendSmsCodeToBankMobileInput) {
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(fuzhou_domain, url_sendSmsCodeToBankMobile, sendSmsCodeToBankMobileInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, SubmitBankCertInfoOutput>>() {
                    @Override
                    public Pair<MetaBean, SubmitBankCertInfoOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        SubmitBankCertInfoOutput mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<SubmitBankCertInfoOutput>() {
                        }.getType());
                        return new Pair<MetaBean, SubmitBankCertInfoOutput>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, SubmitBankCertInfoOutput>, Observable<SubmitBankCertInfoOutput>>() {
                    @Override
                    public Observable<SubmitBankCertInfoOutput> call(Pair<MetaBean, SubmitBankCertInfoOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

    /**
     * Posts the bank certification input to the UIAS domain and parses the reply into
     * SubmitBankCertInfoOutput.
     */
    public Observable<SubmitBankCertInfoOutput> submitBankCertInfo(SubmitBankCertInfoInput submitBankCertInfoInput) {
        return ToonServiceRxWrapper
                .getInstance()
                .addPostJsonRequestWithHeader(fuzhou_domain, url_submitBankCertInfo, submitBankCertInfoInput, PersonTokenHeaderFactor.createHeader())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, SubmitBankCertInfoOutput>>() {
                    @Override
                    public Pair<MetaBean, SubmitBankCertInfoOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        SubmitBankCertInfoOutput mResult = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<SubmitBankCertInfoOutput>() {
                        }.getType());
                        return new Pair<MetaBean, SubmitBankCertInfoOutput>(metaBeanObjectPair.first, mResult);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, SubmitBankCertInfoOutput>, Observable<SubmitBankCertInfoOutput>>() {
                    @Override
                    public Observable<SubmitBankCertInfoOutput> call(Pair<MetaBean, SubmitBankCertInfoOutput> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }
}
