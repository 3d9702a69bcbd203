/*
 * Presenter for the trade detail screen: getTradeDetail asks the model for one transaction by flow
 * number and card number and hands the result to the view. The request runs on the io scheduler
 * with callbacks on the main thread. It is registered in the base composite so onDestroyPresenter
 * can cancel it.
 */
package com.syvero.toon.business.minjiangwallet.presenter;

import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeDetailContract;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.solvotec.logger.log.ToonLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MJTradeDetailPresenter extends BaseMJWalletPresenter implements MJTradeDetailContract.Presenter {
    private MJTradeDetailContract.View mView;
    private static final String TAG = MJTradeDetailPresenter.class.getSimpleName();

    public MJTradeDetailPresenter(MJTradeDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onDestroyPresenter() {
        // The view is cleared before the base unsubscribes the pending request.
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public void getTradeDetail(String flowNo) {
        ToonLog.log_d(TAG, "flowNo1:" + flowNo);
        MJGetTransactInfoInput input = new MJGetTransactInfoInput();
        input.setTradeFlowNo(flowNo);
        // The vcard number comes from the wallet's shared-preferences utility, not from the
        // caller.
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
                        // Any failure, whatever its code, ends in the no-network placeholder after
                        // the base handler has closed the dialog and dealt with token or freeze
                        // codes.
                        onlyDissmissLoading(mView, e);
                        showNoNet(mView);
                    }

                    @Override
                    public void onNext(MJGetTransactInfoOutput infoOutput) {
                        // The dialog is closed before the detail is bound; onCompleted closes it
                        // again through processComplete.
                        processNext(mView);
                        mView.initDetail(infoOutput);
                    }
                });
        mSubscription.add(subscription);
    }
}
