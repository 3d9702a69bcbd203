/*
 * Presenter for the trade result screen: it loads one transaction by flow number, the same way the
 * detail presenter does, and passes it to the view's initDetail. The model call runs on the io
 * scheduler and reports back on the main thread. The subscription goes into the base composite so
 * onDestroyPresenter cancels it.
 */
package com.syvero.toon.business.minjiangwallet.presenter;

import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeResultContract;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.solvotec.logger.log.ToonLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MJTradeResultPresenter extends BaseMJWalletPresenter implements MJTradeResultContract.Presenter {
    private MJTradeResultContract.View mView;
    private static final String TAG = MJTradeResultPresenter.class.getSimpleName();

    /**
     * Unlike the history and QR presenters, this constructor does not register itself on the view.
     */
    public MJTradeResultPresenter(MJTradeResultContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public void getTradeDetail(String flowNo) {
        ToonLog.log_d(TAG, "flowNo1:" + flowNo);
        MJGetTransactInfoInput input = new MJGetTransactInfoInput();
        input.setTradeFlowNo(flowNo);
        // The request pairs the caller's flow number with the vcard number saved in the wallet
        // preferences.
        input.setVcardNo(MJWalletSPUtil.getInstance().getVcardNo());
        mView.showLoadingDialog(true);
        Subscription subscription = MJWalletModel.getInstance().getTransactInfo(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MJGetTransactInfoOutput, Boolean>() {
                    @Override
                    public Boolean call(MJGetTransactInfoOutput accountInfo) {
                        return true;
                    }
                })
                .subscribe(new Observer<MJGetTransactInfoOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, network or not, ends on the no-network placeholder, after
                        // the base handler has closed the dialog and reacted to token or freeze
                        // codes.
                        onlyDissmissLoading(mView, e);
                        showNoNet(mView);
                    }

                    @Override
                    public void onNext(MJGetTransactInfoOutput infoOutput) {
                        // processNext closes the dialog first, and then the view binds the
                        // transaction.
                        processNext(mView);
                        mView.initDetail(infoOutput);
                    }
                });
        mSubscription.add(subscription);
    }
}
