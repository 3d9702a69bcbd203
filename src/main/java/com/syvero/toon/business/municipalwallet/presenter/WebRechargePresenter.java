/*
 * Creates a payment order for a recharge and reports the created order to the view. createPayOrder
 * fills a MuCreatePayOrderInput with the amount, the auth code and the stored vcard number. It
 * then shows the loading dialog and subscribes to the inherited model's call on the io scheduler,
 * with results observed on the main thread. On success it runs processNext and then
 * onCreatePayOrderSuccess; on error it calls processError.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderInput;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.contract.WebRechargeContract;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebRechargePresenter extends BaseMuWalletPresenter implements WebRechargeContract.Presenter {

    private String TAG = WebRechargePresenter.class.getSimpleName();
    private WebRechargeContract.View mView;

    public WebRechargePresenter(WebRechargeContract.View view) {
        this.mView = view;
    }

    @Override
    public void createPayOrder(String code, String amount) {
        MuCreatePayOrderInput input = new MuCreatePayOrderInput();
        input.setAmount(amount);
        // Brief, description, template and title all use the same fixed label.
        input.setOrderBrief("充值");
        input.setOrderDesc("充值");
        input.setOrderTemplate("充值");
        input.setOrderTitle("充值");
        // The code argument is sent as the user platform auth code, and amount is passed on as the
        // caller's string with no checks here.
        input.setUserPlatAuthCode(code);
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());

        mModel.createPayOrder(input);

        mView.showLoadingDialog(true);
        Subscription subscription = mModel.createPayOrder(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MuCreatePayOrderOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here go through processError rather than the no-network state
                        // used by the transaction detail screens.
                        processError(mView, e);
                    }

                    @Override
                    public void onNext(MuCreatePayOrderOutput data) {
                        processNext(mView);
                        mView.onCreatePayOrderSuccess(data);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }
}
