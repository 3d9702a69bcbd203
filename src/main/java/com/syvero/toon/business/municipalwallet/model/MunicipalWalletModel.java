/*
 * Wraps the wallet's HTTP endpoints on the QR-code domain as RxJava Observables, with one public
 * method per endpoint. Each request method sends its payload through ToonServiceRxWrapper. A map
 * step then turns the raw body into the endpoint's output type: most parse it with Gson into a
 * bean or list, while sendInvoiceToMail keeps it as text. A flatMap step hands the meta/body pair
 * to toObservable, which turns a missing or nonzero meta code into an error. Most calls attach the
 * shared static authUserToken map as extra headers; its single Qrcode-Auth-Token entry is filled
 * only by initExtraHeader or initQrcodeExtraHeader, so one of them should run before authenticated
 * requests.
 */
package com.syvero.toon.business.municipalwallet.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuCheckInnerWhiteInput;
import com.syvero.toon.business.municipalwallet.bean.MuCheckInnerWhiteOutput;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderInput;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.bean.MuCreateSubwayQrCodeInput;
import com.syvero.toon.business.municipalwallet.bean.MuCreateSubwayQrCodeOutput;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInput;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetOAuthParamInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetOAuthParamOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignIutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetQureyRiskRegulateOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuOpenAccountInput;
import com.syvero.toon.business.municipalwallet.bean.MuOpenAccountOutput;
import com.syvero.toon.business.municipalwallet.bean.MuSendInvoiceToMailInput;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 市政府钱包协议数据处理
 */
public class MunicipalWalletModel {
    private final static String TAG = MunicipalWalletModel.class.getSimpleName();

    /**
     * Holds the one shared instance. It is volatile so that a thread seeing it non-null in the
     * unlocked check also sees a fully constructed object.
     */
    private volatile static MunicipalWalletModel mInstance = null;

    //Qrcode-Auth-Token为authUserToken的key
    private static Map<String, String> authUserToken = new HashMap<>();

    /**
     * Lazy double-checked singleton. The outer null check skips locking once the instance exists.
     * The inner check, made under the class lock, stops two threads that both saw null from each
     * building an instance. The header map is static, so it is shared no matter which instance is
     * used.
     */
    public static MunicipalWalletModel getInstance() {
        if (mInstance == null) {
            synchronized (MunicipalWalletModel.class) {
                if (mInstance == null)
                    mInstance = new MunicipalWalletModel();
            }
        }
        return mInstance;
    }

    /**
     * 初始化扩展头,使用用户token
     */
    public void initExtraHeader() {
        // Reads the locally stored protocol data. When nothing is stored, the method leaves both
        // the header map and the stored card number untouched, so any token set earlier stays in
        // place.
        LocalToonProtocolDataBean parseData = MuWalletSPUtil.getInstance().getToonProtocolData();

        if (parseData != null) {
            // Writes under the only key the map uses, so whichever of the two init methods ran
            // last decides the token every authenticated request sends. The card number saved on
            // the next line is the one getAccountInfo reads back.
            authUserToken.put("Qrcode-Auth-Token", parseData.getUserAuthToken());
            MuWalletSPUtil.getInstance().putVcardNo(parseData.getToonNo());
        }
    }

    /**
     * 钱包项目，扫码的时候，qrcode服务，用户携带用token获取用户信息
     */
    public void initQrcodeExtraHeader(){
        // Takes the token from a different preference store than initExtraHeader but writes it
        // under the same key, replacing any token set there. The value is put in the map as
        // returned, without a null check.
        String userAuthToken = BJSharedPreferencesUtil.getInstance().getUserAuthToken();
        authUserToken.put("Qrcode-Auth-Token", userAuthToken);
    }


    // 数据返回一层判断
    private <T> Observable<T> toObservable(Pair<MetaBean, T> responsePair) {
        // A response with no meta at all becomes an error with both codes -1, so a body whose
        // status is unknown is never emitted.
        if (responsePair.first == null) {
            return Observable.error(RxError.create(-1, -1));
        }
        // Only meta code 0 counts as success. The already-parsed body is then emitted as is, with
        // no null check on it.
        if (responsePair.first.getCode() == 0) {
            return Observable.just(responsePair.second);
        } else {
            // Any other code, for example 5 with message "bad", becomes an error built from 1,
            // that code 5 and "bad". Callers can tell a server rejection (first argument 1) from
            // the missing-meta case (-1).
            return Observable.error(RxError.create(1, responsePair.first.getCode(), responsePair.first.getMessage()));
        }
    }

    /**
     * 市政府钱包获取用户账户（余额）信息
     */
    public Observable<MuGetAccountInfoOutput> getAccountInfo() {
        // Every endpoint in this class is a path on this same QR-code domain constant, so changing
        // it moves all of them together.
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getAccountInfo";
        // Unlike the other endpoints, this one builds its own payload from the current user id and
        // the stored card number. That number is whatever getVcardNo returns at call time, which
        // initExtraHeader writes when protocol data exists.
        String userId = SharedPreferencesUtil.getInstance().getUserId();

        MuGetAccountInfoInput payload = new MuGetAccountInfoInput();
        payload.setUserId(userId);
        payload.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());

        // GET form: the first argument is empty, and the full URL is host plus path joined here.
        // The payload and the token header map are passed along with it.
        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", host + path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuGetAccountInfoOutput>>() {
                    @Override
                    public Pair<MetaBean, MuGetAccountInfoOutput> call(Pair<MetaBean, Object> response) {
                        // Parsing runs before the status check in toObservable, so the body is
                        // converted with toString and parsed even when the meta code signals
                        // failure. An exception thrown here reaches subscribers as an error in
                        // place of the server code.
                        MuGetAccountInfoOutput result = new Gson().fromJson(response.second.toString(), new TypeToken<MuGetAccountInfoOutput>() {
                        }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuGetAccountInfoOutput>, Observable<MuGetAccountInfoOutput>>() {
                    @Override
                    public Observable<MuGetAccountInfoOutput> call(Pair<MetaBean, MuGetAccountInfoOutput> responsePair) {
                        // Collapses the pair into a single-item stream or an error, giving this
                        // endpoint the same success rule as the rest.
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包创建在线支付订单
     */
    public Observable<MuCreatePayOrderOutput> createPayOrder(MuCreatePayOrderInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/createPayOrder";
        // POST form: host and path go as separate arguments, and the caller-built payload is sent
        // as a JSON body together with the token header map.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuCreatePayOrderOutput>>() {
                    @Override
                    public Pair<MetaBean, MuCreatePayOrderOutput> call(Pair<MetaBean, Object> response) {
                        MuCreatePayOrderOutput result = new Gson().fromJson(response.second.toString(), new TypeToken<MuCreatePayOrderOutput>() {
                        }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuCreatePayOrderOutput>, Observable<MuCreatePayOrderOutput>>() {
                    @Override
                    public Observable<MuCreatePayOrderOutput> call(Pair<MetaBean, MuCreatePayOrderOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });

    }

    /**
     * 市政府钱包开通账户(实名认证)
     */
    public Observable<MuOpenAccountOutput> openAccount(MuOpenAccountInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/openAccount";

        // Same POST-with-token chain as createPayOrder; only the path and the output bean differ.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuOpenAccountOutput>>() {
                    @Override
                    public Pair<MetaBean, MuOpenAccountOutput> call(Pair<MetaBean, Object> response) {
                        MuOpenAccountOutput result = new Gson().fromJson(response.second.toString(), new TypeToken<MuOpenAccountOutput>() {
                        }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuOpenAccountOutput>, Observable<MuOpenAccountOutput>>() {
                    @Override
                    public Observable<MuOpenAccountOutput> call(Pair<MetaBean, MuOpenAccountOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包获取收银台二维码签名
     */
    public Observable<MuGetPlatformSignOutput> getPlatformSign(final MuGetPlatformSignIutput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getQrRechargePlatformSign";

        // The payload is declared final but is only passed to the wrapper here. The chain matches
        // the other POST endpoints that send the token headers.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuGetPlatformSignOutput>>() {
                    @Override
                    public Pair<MetaBean, MuGetPlatformSignOutput> call(Pair<MetaBean, Object> response) {
                        MuGetPlatformSignOutput result = new Gson().fromJson(response.second.toString(), new TypeToken<MuGetPlatformSignOutput>() {
                        }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuGetPlatformSignOutput>, Observable<MuGetPlatformSignOutput>>() {
                    @Override
                    public Observable<MuGetPlatformSignOutput> call(Pair<MetaBean, MuGetPlatformSignOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包获取用户交易记录列表
     */
    public Observable<List<MuGetListTransactRecordOutput>> getListTransactRecord(MuGetListTransactRecordInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getListTransactRecord";

        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", host + path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<MuGetListTransactRecordOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<MuGetListTransactRecordOutput>> call(Pair<MetaBean, Object> response) {
                        // The anonymous TypeToken subclass keeps the List element type available
                        // at runtime. Gson given only a raw List would build generic map objects
                        // in place of record beans.
                        List<MuGetListTransactRecordOutput> result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<List<MuGetListTransactRecordOutput>>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, List<MuGetListTransactRecordOutput>>, Observable<List<MuGetListTransactRecordOutput>>>() {
                    @Override
                    public Observable<List<MuGetListTransactRecordOutput>> call(Pair<MetaBean, List<MuGetListTransactRecordOutput>> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包获取用户交易记录详情
     */
    public Observable<MuGetTransactInfoOutput> getTransactInfo(MuGetTransactInfoInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getTransactInfo";

        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", host + path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuGetTransactInfoOutput>>() {
                    @Override
                    public Pair<MetaBean, MuGetTransactInfoOutput> call(Pair<MetaBean, Object> response) {
                        MuGetTransactInfoOutput result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<MuGetTransactInfoOutput>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuGetTransactInfoOutput>, Observable<MuGetTransactInfoOutput>>() {
                    @Override
                    public Observable<MuGetTransactInfoOutput> call(Pair<MetaBean, MuGetTransactInfoOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包发票抬头申请
     */
    public Observable<MuDrawInvoiceApplyOutput> drawInvoiceApply(MuDrawInvoiceApplyInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/drawInvoiceApply";

        return ToonServiceRxWrapper.getInstance().addPostJsonRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuDrawInvoiceApplyOutput>>() {
                    @Override
                    public Pair<MetaBean, MuDrawInvoiceApplyOutput> call(Pair<MetaBean, Object> response) {
                        MuDrawInvoiceApplyOutput result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<MuDrawInvoiceApplyOutput>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuDrawInvoiceApplyOutput>, Observable<MuDrawInvoiceApplyOutput>>() {
                    @Override
                    public Observable<MuDrawInvoiceApplyOutput> call(Pair<MetaBean, MuDrawInvoiceApplyOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包获取发票记录
     */
    public Observable<List<MuGetListInvoiceRecordOutput>> getListInvoiceRecord(final MuGetListInvoiceRecordInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getListInvoiceRecord";

        // Result is the parsed invoice records as a list. A JSON empty array gives an empty list,
        // which toObservable still emits when the code is 0.
        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<MuGetListInvoiceRecordOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<MuGetListInvoiceRecordOutput>> call(Pair<MetaBean, Object> response) {
                        List<MuGetListInvoiceRecordOutput> result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<List<MuGetListInvoiceRecordOutput>>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, List<MuGetListInvoiceRecordOutput>>, Observable<List<MuGetListInvoiceRecordOutput>>>() {
                    @Override
                    public Observable<List<MuGetListInvoiceRecordOutput>> call(Pair<MetaBean, List<MuGetListInvoiceRecordOutput>> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }


    /**
     * 获取转向链接
     */
    public Observable<MuGetOAuthParamOutput> getRedirecturl(final MuGetOAuthParamInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/useropen/getOAuthParam";

        // Sent without the token header map, unlike most endpoints here, so this call does not
        // depend on either init method having run.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(host, path, payload).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuGetOAuthParamOutput>>() {
                    @Override
                    public Pair<MetaBean, MuGetOAuthParamOutput> call(Pair<MetaBean, Object> response) {
                        MuGetOAuthParamOutput result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<MuGetOAuthParamOutput>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuGetOAuthParamOutput>, Observable<MuGetOAuthParamOutput>>() {
                    @Override
                    public Observable<MuGetOAuthParamOutput> call(Pair<MetaBean, MuGetOAuthParamOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包获取用户发票列表
     */
    public Observable<List<MuGetListInvoiceOutput>> getListInvoice(MuGetListInvoiceInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getListInvoice";

        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<MuGetListInvoiceOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<MuGetListInvoiceOutput>> call(Pair<MetaBean, Object> response) {
                        // Same list parsing as the other list endpoints; the element type must
                        // match the server's array items or Gson fails inside map.
                        List<MuGetListInvoiceOutput> result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<List<MuGetListInvoiceOutput>>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, List<MuGetListInvoiceOutput>>, Observable<List<MuGetListInvoiceOutput>>>() {
                    @Override
                    public Observable<List<MuGetListInvoiceOutput>> call(Pair<MetaBean, List<MuGetListInvoiceOutput>> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包发送发票到指定邮箱
     */
    public Observable<String> sendInvoiceToMail(MuSendInvoiceToMailInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/sendInvoiceToMailbox";
        return ToonServiceRxWrapper.getInstance().addPostJsonRequestWithHeader(host, path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, String>>() {
                    @Override
                    public Pair<MetaBean, String> call(Pair<MetaBean, Object> response) {
                        // No Gson step: the raw body is handed on as its toString text, so callers
                        // get a plain string. A null body throws here, and the stream ends with
                        // that exception.
                        return new Pair<>(response.first, response.second.toString());
                    }
                }).flatMap(new Func1<Pair<MetaBean, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<MetaBean, String> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包查询风控指令
     */
    public Observable<List<MuGetQureyRiskRegulateOutput>> qureyRiskRegulate() {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/qureyRiskRegulate";

        // No payload is given, only the token headers. The response is read as a list of entries
        // of the risk output type.
        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", host + path, null, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<MuGetQureyRiskRegulateOutput>>>() {
                    @Override
                    public Pair<MetaBean, List<MuGetQureyRiskRegulateOutput>> call(Pair<MetaBean, Object> response) {
                        List<MuGetQureyRiskRegulateOutput> result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<List<MuGetQureyRiskRegulateOutput>>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, List<MuGetQureyRiskRegulateOutput>>, Observable<List<MuGetQureyRiskRegulateOutput>>>() {
                    @Override
                    public Observable<List<MuGetQureyRiskRegulateOutput>> call(Pair<MetaBean, List<MuGetQureyRiskRegulateOutput>> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }

    /**
     * 市政府钱包确认内部白名单
     */
    public Observable<MuCheckInnerWhiteOutput> checkInnerWhite(final MuCheckInnerWhiteInput payload) {
        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/checkInnerWhite";
        // Like getRedirecturl, this POST omits the token header map, so it works before any init
        // call.
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(host, path, payload).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuCheckInnerWhiteOutput>>() {
                    @Override
                    public Pair<MetaBean, MuCheckInnerWhiteOutput> call(Pair<MetaBean, Object> response) {
                        MuCheckInnerWhiteOutput result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<MuCheckInnerWhiteOutput>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuCheckInnerWhiteOutput>, Observable<MuCheckInnerWhiteOutput>>() {
                    @Override
                    public Observable<MuCheckInnerWhiteOutput> call(Pair<MetaBean, MuCheckInnerWhiteOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }


    /**
     * 处理签名参数
     */
    public String sign(Object javaBean) {
        // Starts empty and stays empty if any step below throws, so callers get an empty string
        // rather than an exception.
        String signMd5 = "";
        try {
            // Flattens the bean's fields into a key-value map, which the next helper joins into
            // the text to be signed.
            Map<String, Object> hashMap = MuWalletUtils.javaBean2Map(javaBean);
            String param = MuWalletUtils.getSignString(hashMap);
            StringBuffer sb = new StringBuffer();
            sb.append(param);
            // The key appended last is the current user id. For example, a joined string a=1&b=2
            // with user id u42 is hashed as a=1&b=2&key=u42.
            sb.append("&key=" + SharedPreferencesUtil.getInstance().getUserId());
            // The digest format of the returned string comes from MuWalletUtils.getMD5Sign,
            // applied to the whole joined text including the key part.
            signMd5 = MuWalletUtils.getMD5Sign(sb.toString());

        } catch (Exception e) {
            // The failure is only printed; nothing is rethrown, and the empty initial value is
            // returned.
            e.printStackTrace();
        }
        return signMd5;
    }

    /**
     * 获取AuthCode
     */
    public Observable<MuGetAuthCodeOutput> getAuthCode(final MuGetAuthCodeInput payload) {

        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/getGetAuthCode";

        // GET with the token headers, in the same joined-URL form as getAccountInfo. The response
        // is parsed into the auth code bean before the status check.
        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", host + path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuGetAuthCodeOutput>>() {
                    @Override
                    public Pair<MetaBean, MuGetAuthCodeOutput> call(Pair<MetaBean, Object> response) {
                        MuGetAuthCodeOutput result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<MuGetAuthCodeOutput>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuGetAuthCodeOutput>, Observable<MuGetAuthCodeOutput>>() {
                    @Override
                    public Observable<MuGetAuthCodeOutput> call(Pair<MetaBean, MuGetAuthCodeOutput> responsePair) {
                        return toObservable(responsePair);
                    }
                });
    }


    /**
     * 获取地铁二维码
     */
    public Observable<MuCreateSubwayQrCodeOutput> getSubwayQrCode(final MuCreateSubwayQrCodeInput payload) {

        String host = CityToonConfig.QRCODE_DOMAIN;
        String path = "/user/createSubwayQrCode";

        // Requests the subway QR code by GET with the token headers. The result is not stored in
        // this class, so each call goes to the server.
        return ToonServiceRxWrapper.getInstance().addGetStringRequestWithHeader("", host + path, payload, authUserToken).
                map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, MuCreateSubwayQrCodeOutput>>() {
                    @Override
                    public Pair<MetaBean, MuCreateSubwayQrCodeOutput> call(Pair<MetaBean, Object> response) {
                        MuCreateSubwayQrCodeOutput result = new Gson().fromJson(response.second.toString(),
                                new TypeToken<MuCreateSubwayQrCodeOutput>() {
                                }.getType());
                        return new Pair<>(response.first, result);
                    }
                }).flatMap(new Func1<Pair<MetaBean, MuCreateSubwayQrCodeOutput>, Observable<MuCreateSubwayQrCodeOutput>>() {
                    @Override
                    public Observable<MuCreateSubwayQrCodeOutput> call(Pair<MetaBean, MuCreateSubwayQrCodeOutput> responsePair) {
                        // Ends with the same success rule as every other endpoint: code 0 emits
                        // the parsed bean, and any other or missing code becomes an error.
                        return toObservable(responsePair);
                    }
                });
    }

}
