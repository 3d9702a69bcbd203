/*
 * Fetches one transaction by flow number for the result screen and passes it to the view.
 * getTradeDetail puts the flow number and the stored vcard number into the request, shows the
 * loading dialog, subscribes to the model on the io scheduler and observes on the main thread. A
 * result is shown through initDetail after processNext, any error dismisses loading and shows the
 * no-network state, and the subscription joins the inherited mSubscription container.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.business.municipalwallet.contract.TradeResultContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.solvotec.logger.log.ToonLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TradeResultPresenter extends BaseMuWalletPresenter implements TradeResultContract.Presenter {

    private static final String TAG = TradeResultPresenter.class.getSimpleName();

    private TradeResultContract.View mView;

    public TradeResultPresenter(TradeResultContract.View mView) {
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
        MuGetTransactInfoInput input = new MuGetTransactInfoInput();
        input.setTradeFlowNo(flowNo);
        // The vcard number comes from the shared preference utility when the request is built, not
        // when the presenter is constructed.
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
        mView.showLoadingDialog(true);

        Subscription subscription = MunicipalWalletModel.getInstance().getTransactInfo(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MuGetTransactInfoOutput, Boolean>() {
                    @Override
                    public Boolean call(MuGetTransactInfoOutput infoOutput) {

                        return true;
                    }
                })
                .subscribe(new Observer<MuGetTransactInfoOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is dismissed with the error first, then the no-network state is
                        // shown; no error type is treated differently.
                        onlyDissmissLoading(mView,e);
                        showNoNet(mView);
                    }

                    @Override
                    public void onNext(MuGetTransactInfoOutput infoOutput) {
                        // The inherited processNext handling runs before the view is given the
                        // transaction info.
                        processNext(mView);
                        mView.initDetail(infoOutput);
                    }
                });

        mSubscription.add(subscription);
    }
}
