/*
 * Presenter for the payment QR screen: getQRCodeData requests code data for a toon number and
 * shows the returned metadata as the QR code. The last metadata received is kept in oldQrCode and
 * sent back with the next request.
 */
package com.syvero.toon.business.minjiangwallet.presenter;

import android.text.TextUtils;

import com.syvero.toon.business.minjiangwallet.bean.MJGetQrCodeDataInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetQrCodeDataOutput;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeQRContract;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.common.exception.RxError;

import rx.Subscriber;
import rx.Subscription;

public class MJTradeQRCodePresenter extends BaseMJWalletPresenter implements MJTradeQRContract.Presenter {

    /**
     * Stays null until the first non-empty metaData arrives; empty responses never overwrite it.
     */
    private String oldQrCode;
    private MJTradeQRContract.View mView;

    public MJTradeQRCodePresenter(MJTradeQRContract.View view) {
        oldQrCode = null;
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void getQRCodeData(String toonNum) {
        // After onDestroyPresenter nulls the view, a call here does nothing.
        if (mView != null) {
            mView.showLoadingDialog(true);
            MJGetQrCodeDataInput input = new MJGetQrCodeDataInput();
            input.setToonNum(toonNum);
            input.setVersion("0");
            if (!TextUtils.isEmpty(oldQrCode)) {
                input.setOldQrCode(oldQrCode);
            }
            // No subscribeOn or observeOn is applied, so the callbacks run on whichever thread the
            // model's observable emits on.
            Subscription subscription = MJWalletModel.getInstance().getQRCodeData(input)
                    .subscribe(new Subscriber<MJGetQrCodeDataOutput>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler closes the dialog and handles token and freeze
                            // codes; after that, only error code -1 adds the no-network
                            // placeholder.
                            onlyDissmissLoading(mView, e);
                            //断网的情况
                            if (e instanceof RxError) {
                                RxError rxError = (RxError) e;
                                if (rxError.errorCode == -1) {
                                    showNoNet(mView);
                                }
                            }
                        }

                        @Override
                        public void onNext(MJGetQrCodeDataOutput output) {
                            if (mView != null) {
                                mView.dismissLoadingDialog();
                                // A null output or empty metaData still closes the dialog but
                                // leaves the view's QR code as it was.
                                if (output != null && !TextUtils.isEmpty(output.getMetaData())) {
                                    oldQrCode = output.getMetaData();
                                    mView.initQRCode(oldQrCode);
                                }
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }
}
