/*
 * Loads the details of one transaction by its flow number and hands them to the view.
 * getTradeDetail builds the request from the flow number and the stored vcard number, shows the
 * loading dialog, runs the model call on the io scheduler and delivers results on the Android main
 * thread. Each result reaches the view through initDetail, any error switches it to the no-network
 * state, and the subscription is added to the inherited mSubscription container.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.business.municipalwallet.contract.TradeDetailContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.solvotec.logger.log.ToonLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TradeDetailPresenter extends BaseMuWalletPresenter implements TradeDetailContract.Presenter {

    private static final String TAG = TradeDetailPresenter.class.getSimpleName();

    private TradeDetailContract.View mView;

    public TradeDetailPresenter(TradeDetailContract.View mView) {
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
        // The vcard number is read from the MuWalletSPUtil singleton at call time, so the request
        // carries whatever value that store holds right then.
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
                        // Every failure takes the same path: dismiss the loading dialog with the
                        // error, then show the no-network state, whatever kind of error it was.
                        onlyDissmissLoading(mView,e);
                        showNoNet(mView);
                    }

                    @Override
                    public void onNext(MuGetTransactInfoOutput infoOutput) {
                        // processNext runs before initDetail, so the inherited handling is done
                        // before the view receives the data.
                        processNext(mView);
                        mView.initDetail(infoOutput);
                    }
                });

        mSubscription.add(subscription);
    }
}
