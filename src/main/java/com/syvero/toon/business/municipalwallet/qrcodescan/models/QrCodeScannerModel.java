/*
 * Calls three transport card endpoints through ToonServiceRxWrapper and turns each reply into a
 * typed Observable. Every method takes the same two steps. First, map parses the reply body with
 * Gson into the output bean and keeps its MetaBean beside it. Then flatMap hands the pair to
 * toObservable, which emits the bean only when the meta code is 0 and otherwise emits an error.
 * createTransportUser posts JSON, findTransportUser sends a GET with its input, and
 * getUserCertificate sends a GET with no parameters.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.models;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportFindUserInput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportFindUserOutput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportUserCreateInput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportUserCreateOutput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportUserOutput;
import com.syvero.toon.business.municipalwallet.qrcodescan.contract.QrCodeScannerContract;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class QrCodeScannerModel implements QrCodeScannerContract.Model {

    /**
     * Host for the three relative paths below; each request passes it together with one of them.
     */
    private static final String BASE_URL = "https://ecardmgr.example/";
    private static final String FIND_TRANSPORT_USER = "fztoon/transportCard/findTransportUser";
    private static final String CREATE_TRANSPORT_USER = "fztoon/transportCard/createTransportUser";
    private static final String GET_USER_CERTIFICATE = "fztoon/transportCard/getUserCertificate";


    @Override
    public Observable<TransportUserCreateOutput> createTransportUser(TransportUserCreateInput input) {
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(BASE_URL, CREATE_TRANSPORT_USER, input).map(
            new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TransportUserCreateOutput>>() {
                @Override
                public Pair<MetaBean, TransportUserCreateOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                    // The body arrives as an untyped Object, and its toString is fed to Gson.
                    // Parsing therefore happens before the meta code is checked, and an exception
                    // thrown here reaches subscribers as onError instead of being thrown to the
                    // caller.
                    TransportUserCreateOutput response = new Gson().fromJson(
                        metaBeanObjectPair.second.toString(),
                        new TypeToken<TransportUserCreateOutput>() {
                        }.getType());
                    // The MetaBean is carried along with the bean because toObservable needs its
                    // code and message.
                    return new Pair<>(metaBeanObjectPair.first, response);
                }
            })
            .flatMap(
                new Func1<Pair<MetaBean, TransportUserCreateOutput>, Observable<TransportUserCreateOutput>>() {
                    @Override
                    public Observable<TransportUserCreateOutput> call(
                        Pair<MetaBean, TransportUserCreateOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    @Override
    public Observable<TransportFindUserOutput> findTransportUser(TransportFindUserInput input) {
        // Same parse-then-check chain as createTransportUser, except the input goes out as a GET
        // request instead of a JSON POST.
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest(BASE_URL, FIND_TRANSPORT_USER, input).map(
                        new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TransportFindUserOutput>>() {
                            @Override
                            public Pair<MetaBean, TransportFindUserOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                                TransportFindUserOutput response = new Gson().fromJson(
                                        metaBeanObjectPair.second.toString(),
                                        new TypeToken<TransportFindUserOutput>() {
                                        }.getType());
                                return new Pair<>(metaBeanObjectPair.first, response);
                            }
                        })
                .flatMap(
                        new Func1<Pair<MetaBean, TransportFindUserOutput>, Observable<TransportFindUserOutput>>() {
                            @Override
                            public Observable<TransportFindUserOutput> call(
                                    Pair<MetaBean, TransportFindUserOutput> responsePair) {
                                return toObservable(responsePair);
                            }
                        });
    }

    @Override
    public Observable<TransportUserOutput> getUserCertificate() {
        // Passes null as the parameter object; the rest of the chain matches the other two
        // methods.
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(BASE_URL, GET_USER_CERTIFICATE,null).map(
                new Func1<Pair<MetaBean, Object>, Pair<MetaBean, TransportUserOutput>>() {
                    @Override
                    public Pair<MetaBean, TransportUserOutput> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        TransportUserOutput response = new Gson().fromJson(
                                metaBeanObjectPair.second.toString(),
                                new TypeToken<TransportUserOutput>() {
                                }.getType());
                        return new Pair<>(metaBeanObjectPair.first, response);
                    }
                })
                .flatMap(
                        new Func1<Pair<MetaBean, TransportUserOutput>, Observable<TransportUserOutput>>() {
                            @Override
                            public Observable<TransportUserOutput> call(
                                    Pair<MetaBean, TransportUserOutput> responsePair) {
                                return toObservable(responsePair);
                            }
                        });
    }


    /**
     * Turns a meta/body pair into a one-item Observable or an error. A meta code of 0 yields
     * just(body). A code of 5 yields RxError.create(1, 5, message). A missing meta yields
     * RxError.create(-1, -1). The body is never checked, so code 0 with a null body emits null.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {

        if (pair.first == null) {
            return Observable.error(RxError.create(-1, -1));
        } else if (pair.first.getCode() == 0) {
            return Observable.just(pair.second);
        } else {
            return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
        }
    }
}
