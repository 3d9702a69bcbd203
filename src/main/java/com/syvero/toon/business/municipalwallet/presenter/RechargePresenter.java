/*
 * Drives the wallet recharge screen. checkBalance loads the account info, caches it and tells the
 * view whether another recharge still fits under the maximum balance, while getProducts fills the
 * amount choices from configuration. A recharge starts with getAuthCode: when the reply carries a
 * platform auth code the view is asked to create the order, otherwise the view is sent to obtain
 * the code. createPayOrder builds the order from that code, the chosen amount and the stored vcard
 * number, then hands the result back to the view. initToonProtocolData stores the toon number and
 * token and sets up the model's extra header.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import android.text.TextUtils;

import com.syvero.toon.business.municipalwallet.bean.LocalRechargeProductBean;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderInput;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.RechargeContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.solvotec.logger.log.ToonLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends BaseMuWalletPresenter implements RechargeContract.Presenter {
    private String TAG = RechargePresenter.class.getSimpleName();
    private RechargeContract.View mView;

    public RechargePresenter(RechargeContract.View view) {
        mView = view;
    }

    @Override
    public void checkBalance() {
        mView.showLoadingDialog(true);
        Subscription subscription = mModel.getAccountInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MuGetAccountInfoOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure to read the balance ends with the no-network view rather than
                        // an error toast.
                        onlyDissmissLoading(mView,e);
                        showNoNet(mView);
                    }

                    @Override
                    public void onNext(MuGetAccountInfoOutput data) {
                        processNext(mView);
                        // A null reply only closes the dialog; the view gets no balance.
                        if (data != null) {
                            // Cached before parsing, so the account info is stored even if the
                            // balance text cannot be parsed.
                            BJSharedPreferencesUtil.getInstance().setMuGetAccountInfoOutput(data);
                            String balance = data.getAvaBalance();
                            // The balance text must be a whole number; "12.50" or null makes
                            // parseInt throw.
                            int iBalance = Integer.parseInt(balance);
                            // recharging is disabled when one more recharge would exceed the maximum balance
                            if (iBalance + 1000 > MuWalletConfig.MAX_BALANCE) {
                                // With a balance of 4500 and a maximum of 5000, the sum 5500
                                // exceeds the maximum and the view gets false here. At 4000 the
                                // sum equals 5000, which does not exceed it, so the else branch
                                // keeps recharging enabled.
                                mView.initBalance(false, MuWalletUtils.countShowAmount(balance),iBalance);
                            } else {
                                mView.initBalance(true, MuWalletUtils.countShowAmount(balance),iBalance);
                            }

                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void recharge() {
       // Recharging begins with the auth-code request; the order itself is created from the code
       // that request returns.
       getAuthCode();
    }

    @Override
    public void createPayOrder(String code, String amount) {
        // Brief, description, template and title all carry the same fixed text; only the amount,
        // auth code and vcard number vary per order.
        MuCreatePayOrderInput input = new MuCreatePayOrderInput();
        input.setAmount(amount);
        input.setOrderBrief("充值");
        input.setOrderDesc("充值");
        input.setOrderTemplate("充值");
        input.setOrderTitle("充值");
        input.setUserPlatAuthCode(code);
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
        mModel.createPayOrder(input);
        mView.showLoadingDialog(true);
        Subscription subscription = mModel.createPayOrder(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MuCreatePayOrderOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Order failures toast the mapped error or, on an expired token, return to
                        // the wallet main page.
                        processError(mView,e);
                    }

                    @Override
                    public void onNext(MuCreatePayOrderOutput data) {
                        processNext(mView);
                        // The full order output is passed to the view unchanged.
                        mView.gotoGetAuthCodeWithOrderInfo(data);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void initToonProtocolData(LocalToonProtocolDataBean bean) {
        // Stores the protocol data before the model initialises its extra header.
        // 未带入 toonNo/token 时沿用已保存的数据
        if (!TextUtils.isEmpty(bean.getToonNo()) && !TextUtils.isEmpty(bean.getUserAuthToken())) {
            MuWalletSPUtil.getInstance().putToonProtocolData(bean);
        }
        // Runs whether or not new data was stored, so the header is built from whatever the
        // preferences already hold.
        MunicipalWalletModel.getInstance().initExtraHeader();
    }

    @Override
    public void getProducts() {
        // The product list is built locally from configuration, with no request made.
        List<LocalRechargeProductBean> datas = mockData();
        mView.updateProducts(datas);
    }

    // builds the product list from the configured recharge amounts, the first one preselected
    private List<LocalRechargeProductBean> mockData() {
        List<LocalRechargeProductBean> result = new ArrayList<>();
        // A null config array yields an empty list, and so does an empty array.
        if(MuWalletConfig.rechargeMoney != null) {
            int len = MuWalletConfig.rechargeMoney.length;
            for (int i = 0; i < len; i++) {
                LocalRechargeProductBean item = new LocalRechargeProductBean();
                // Only the first amount starts selected, e.g. three amounts give checks true,
                // false, false.
                if (i == 0) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
                item.setRechargeValue(MuWalletConfig.rechargeMoney[i]);
                result.add(item);
            }
        }

        return result;
    }
    @Override
    public void onDestroyPresenter() {
        // Cleared before the base cleanup cancels the running requests.
        mView = null;
        super.onDestroyPresenter();
    }

    public void getAuthCode() {
        mView.showLoadingDialog(true);
        MuGetAuthCodeInput input = new MuGetAuthCodeInput();
        // The vcard number comes from MuWalletSPUtil and the token from BJSharedPreferencesUtil,
        // both read at the moment of the call.
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
        input.setUserAuthToken(BJSharedPreferencesUtil.getInstance().getUserAuthToken());
        Subscription subscription = mModel.getAuthCode(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MuGetAuthCodeOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        processError(mView,e);
                    }

                    @Override
                    public void onNext(MuGetAuthCodeOutput data) {
                        processNext(mView);
                        // A null reply only closes the dialog and starts nothing further.
                        if (data!=null){
                            // An empty or null auth code sends the view to obtain one, passing it
                            // the whole reply.
                            if (!TextUtils.isEmpty(data.getUserPlatAuthCode())){
                                ToonLog.log_d(TAG,"通过getAuthCode获取plat_auth_code，开始创建订单");
                                mView.createPayOrder(data.getUserPlatAuthCode());
                            }else {
                                ToonLog.log_d(TAG,"通过getAuthCode未能获取plat_auth_code");
                                mView.gotoGetAuthCode(data);
                            }
                        }
                    }
                });
        mSubscription.add(subscription);
    }
}
