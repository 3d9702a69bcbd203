/*
 * Shared base for the wallet presenters. Subclasses start a request through the model singleton,
 * add its subscription to one CompositeSubscription, and call these helpers from their observer
 * callbacks to close the loading dialog. When a request fails with an RxError carrying the
 * token-expired code, the user goes back to the wallet main page with a toast. For any other code,
 * processError also toasts the mapped message, while onlyDissmissLoading shows nothing.
 * onDestroyPresenter ends the presenter's life by dropping the model and cancelling every request
 * still held.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import android.app.Activity;

import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.MuIBaseExtraView;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.mutual.MuWalletRouter;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.ToastUtil;

import rx.subscriptions.CompositeSubscription;

public class BaseMuWalletPresenter {
    /**
     * Collects every request subscription of the subclass, so all of them can be cancelled in one
     * call.
     */
    protected CompositeSubscription mSubscription = new CompositeSubscription();
    protected MunicipalWalletModel mModel = MunicipalWalletModel.getInstance();


    protected void processComplete(MuIBaseExtraView mView) {
        if (mView != null) {
            mView.dismissLoadingDialog();
        }
    }

    /**
     * A throwable that is not an RxError only closes the dialog; no message is shown.
     */
    protected void processError(MuIBaseExtraView mView, Throwable e) {
        if (mView != null) {
            mView.dismissLoadingDialog();
            if (e instanceof RxError) {
                RxError rxError = (RxError) e;
                int errorCode = rxError.errorCode;
                // 200011: the token has expired, go back to the wallet main page
                if (errorCode == MuWalletConfig.ERROR_TOKEN_ERROR) {
                    // The view's context must be an Activity, otherwise this cast throws.
                    MuWalletRouter.openMainActivity((Activity) mView.getContext());
                    ToastUtil.showTextViewPrompt("Token失效");
                } else {
                    ToastUtil.showTextViewPrompt(ErrorCodeUtil.getMessage(errorCode).userMessage);
                }
            }
        }
    }

    protected void onlyDissmissLoading(MuIBaseExtraView mView, Throwable e) {
        if (mView != null) {
            mView.dismissLoadingDialog();
            if (e instanceof RxError) {
                RxError rxError = (RxError) e;
                int errorCode = rxError.errorCode;
                // 200011: the token has expired, go back to the wallet main page
                if (errorCode == MuWalletConfig.ERROR_TOKEN_ERROR) {
                    MuWalletRouter.openMainActivity((Activity) mView.getContext());
                    ToastUtil.showTextViewPrompt("Token失效");
                }
            }
        }
    }

    protected void processNext(MuIBaseExtraView mView) {
        if (mView != null) {
            mView.dismissLoadingDialog();
        }
    }

    /**
     * Afterwards the model field is null, so no further request can be started. The subscription
     * is only nulled when it was still active.
     */
    protected void onDestroyPresenter() {
        mModel = null;
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
    /**
     * Unlike the helpers above, these two call the view without a null check, so the view must
     * still be attached.
     */
    protected void showNoData(MuIBaseExtraView mView){
        mView.showNoDataView(R.drawable.icon_empty_record,R.string.muwallet_common_no_data,-1,-1,null);
    }
    protected void showNoNet(MuIBaseExtraView mView){
        mView.showNoDataView(R.drawable.no_network,R.string.muwallet_common_no_net,R.string.muwallet_common_no_net_tips,-1,null);
    }

}
