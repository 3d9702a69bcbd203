/*
 * Sends the three wallet requests (transaction list, single transaction, QR code data) through
 * ToonServiceRxWrapper and turns each reply into an Observable of the parsed result. Every request
 * carries the headers in the shared static authUserToken map. initExtraHeader fills that map from
 * the stored protocol data, so it has to run before the first request, or requests go out without
 * the auth header. Each method first maps the raw body to a typed object, then passes the
 * MetaBean/result pair to toObservable. That step emits the result on code 0 and an RxError
 * otherwise.
 */
package com.syvero.toon.business.minjiangwallet.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordOutput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetQrCodeDataInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetQrCodeDataOutput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.business.minjiangwallet.config.MJWalletConfig;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.utils.JsonConversionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MJWalletModel {

    private static final String TAG = MJWalletModel.class.getSimpleName();
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands out a
     * reference before its construction is complete.
     */
    private static volatile MJWalletModel mInstance;
    /**
     * Static and shared by every request, so a token put here applies to all later calls until
     * initExtraHeader replaces it.
     */
    private static Map<String, String> authUserToken = new HashMap<>();

    public static MJWalletModel getInstance() {
        if (mInstance == null) {
            synchronized (MJWalletModel.class) {
                if (mInstance == null) {
                    mInstance = new MJWalletModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * init user auth token for request header
     */
    public void initExtraHeader() {
        ToonProtocolDataBean pd = MJWalletSPUtil.getInstance().getToonProtocolData();
        // When no protocol data is stored, the map and the stored card number keep whatever values
        // they had before.
        if(pd!=null) {
            authUserToken.put("Qrcode-Auth-Token", pd.getUserAuthToken());
            MJWalletSPUtil.getInstance().putVcardNo(pd.getToonNo());
        }
    }

    /**
     * Turns a server reply into a stream. A null MetaBean gives RxError.create(-1, -1), and code 0
     * emits the second value, which may be null. Any other code becomes RxError.create(1, code,
     * message). For example, code 200011 becomes an error carrying 200011, which equals
     * MJWalletConfig.ERROR_TOKEN_ERROR.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        if (pair.first == null) {
            return Observable.error(RxError.create(-1, -1));
        } else {
            if (pair.first.getCode() == 0) {
                return Observable.just(pair.second);
            } else {
                return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
            }
        }
    }

    public Observable<List<MJGetListTransactRecordOutput>> getListTransactRecord(MJGetListTransactRecordInput input) {

        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", MJWalletConfig.DOMAIN + MJWalletConfig.URL_GET_LIST_TRANSACT_RECORD, input, authUserToken)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<MJGetListTransactRecordOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<MJGetListTransactRecordOutput>> call(Pair<MetaBean, Object> pair) {
                        // A null body (an error code comes with none) is passed on as null, so
                        // toObservable still turns the server's code into its RxError.
                        Gson gson = new Gson();
                        // The body is turned back into JSON text, and a TypeToken supplies the
                        // generic List type, which Gson cannot get from a plain class literal.
                        List<MJGetListTransactRecordOutput> bills = null == pair.second ? null : gson.fromJson(pair.second.toString(), new TypeToken<List<MJGetListTransactRecordOutput>>() {
                        }.getType());
                        return new Pair<>(pair.first, bills);
                    }
                }).flatMap(new Func1<Pair<MetaBean, List<MJGetListTransactRecordOutput>>, Observable<List<MJGetListTransactRecordOutput>>>() {
                    @Override
                    public Observable<List<MJGetListTransactRecordOutput>> call(Pair<MetaBean, List<MJGetListTransactRecordOutput>> pair) {
                        return toObservable(pair);
                    }
                });
    }

    /**
     * This method sets no schedulers, unlike getQRCodeData, so the subscriber decides which
     * threads the request and parsing run on.
     */
    public Observable<MJGetTransactInfoOutput> getTransactInfo(MJGetTransactInfoInput input) {

        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", MJWalletConfig.DOMAIN + MJWalletConfig.URL_GET_TRANSACT_INFO, input, authUserToken)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MJGetTransactInfoOutput>>() {
                    @Override
                    public Pair<MetaBean, MJGetTransactInfoOutput> call(Pair<MetaBean, Object> pair) {
                        // A null body gives a null detail, and toObservable still checks the code.
                        // So a failure reply becomes an error, while a success with no body emits
                        // null.
                        MJGetTransactInfoOutput detail = null == pair.second ? null : JsonConversionUtil.fromJson(pair.second.toString(), MJGetTransactInfoOutput.class);
                        return new Pair<>(pair.first, detail);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MJGetTransactInfoOutput>, Observable<MJGetTransactInfoOutput>>() {
                    @Override
                    public Observable<MJGetTransactInfoOutput> call(Pair<MetaBean, MJGetTransactInfoOutput> pair) {
                        return toObservable(pair);
                    }
                });
    }

    public Observable<MJGetQrCodeDataOutput> getQRCodeData(MJGetQrCodeDataInput input) {

        // The request is subscribed on the io scheduler, but observeOn comes before map. As a
        // result, the JSON parsing below and the code check both run on the Android main thread.
        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", MJWalletConfig.DOMAIN + MJWalletConfig.URL_GET_QR_CODE_DATA, input, authUserToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MJGetQrCodeDataOutput>>() {
                    @Override
                    public Pair<MetaBean, MJGetQrCodeDataOutput> call(Pair<MetaBean, Object> pair) {
                        MJGetQrCodeDataOutput qrCodeData = null;
                        if (null != pair.second) {
                            qrCodeData = JsonConversionUtil.fromJson(pair.second.toString(), MJGetQrCodeDataOutput.class);
                            return new Pair<>(pair.first, qrCodeData);
                        }
                        // A missing body still goes on with its MetaBean, so the server's error
                        // code reaches toObservable instead of being lost.
                        return new Pair<>(pair.first, null);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MJGetQrCodeDataOutput>, Observable<MJGetQrCodeDataOutput>>() {
                    @Override
                    public Observable<MJGetQrCodeDataOutput> call(Pair<MetaBean, MJGetQrCodeDataOutput> pair) {
                        return toObservable(pair);
                    }
                });
    }
}
