/*
 * Shared base for the wallet presenters. It holds the model singleton and one
 * CompositeSubscription that subclasses add their requests to. It also offers the callbacks they
 * use to close the loading dialog, report errors and show empty or offline placeholders.
 * onDestroyPresenter drops the model and unsubscribes every request added so far.
 */
package com.syvero.toon.business.minjiangwallet.presenter;

import android.app.Activity;

import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.R;
import com.syvero.toon.business.minjiangwallet.config.MJWalletConfig;
import com.syvero.toon.business.minjiangwallet.contract.MJIBaseExtraView;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.business.minjiangwallet.mutual.MJWalletRouter;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.ToastUtil;

import rx.subscriptions.CompositeSubscription;

public class BaseMJWalletPresenter {


    /**
     * Unsubscribing this composite in onDestroyPresenter cancels all pending requests at once; the
     * field is then set to null.
     */
    protected CompositeSubscription mSubscription = new CompositeSubscription();
    protected MJWalletModel mModel;

    public BaseMJWalletPresenter() {
        mModel = MJWalletModel.getInstance();
    }

    protected void processComplete(MJIBaseExtraView mView) {
        if (mView != null) {
            mView.dismissLoadingDialog();
        }
    }


    /**
     * Each error handler ignores a null view. For an RxError with the token-expired code, the user
     * is sent to the main screen, and the view's Context must be an Activity or the cast throws.
     * Other codes show the message ErrorCodeUtil maps them to. Throwables that are not RxError
     * only close the dialog.
     */
    protected void processError(MJIBaseExtraView mView, Throwable e) {
        if (mView != null) {
            mView.dismissLoadingDialog();
            if (e instanceof RxError) {
                RxError rxError = (RxError) e;
                int errorCode = rxError.errorCode;
                if (errorCode == MJWalletConfig.ERROR_TOKEN_ERROR) {
                    MJWalletRouter.openMainActivity((Activity) mView.getContext());
                    ToastUtil.showTextViewPrompt("Token失效");
                } else {
                    ToastUtil.showTextViewPrompt(ErrorCodeUtil.getMessage(errorCode).userMessage);
                }
            }
        }
    }

    /**
     * Quieter variant: besides the token case, it only prompts for a frozen account and shows
     * nothing for other codes, which leaves the caller to pick a placeholder.
     */
    protected void onlyDissmissLoading(MJIBaseExtraView mView, Throwable e) {
        if (mView != null) {
            mView.dismissLoadingDialog();
            if (e instanceof RxError) {
                RxError rxError = (RxError) e;
                int errorCode = rxError.errorCode;
                if (errorCode == MJWalletConfig.ERROR_TOKEN_ERROR) {
                    MJWalletRouter.openMainActivity((Activity) mView.getContext());
                    ToastUtil.showTextViewPrompt(R.string.mj_wallet_error_token_error);
                } else if (errorCode == MJWalletConfig.ERROR_ACCOUNT_FREEZE) {
                    ToastUtil.showTextViewPrompt(R.string.mj_wallet_error_account_freeze);
                }
            }
        }
    }

    protected void processNext(MJIBaseExtraView mView) {
        if (mView != null) {
            mView.dismissLoadingDialog();
        }
    }


    protected void onDestroyPresenter() {
        mModel = null;
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }


    /**
     * Unlike the handlers above, these two call the view without a null check, so the view must
     * still be attached.
     */
    protected void showNoData(MJIBaseExtraView mView) {
        mView.showNoDataView(R.drawable.icon_empty_record, R.string.muwallet_common_no_data, -1, -1, null);
    }

    protected void showNoNet(MJIBaseExtraView mView) {
        mView.showNoDataView(R.drawable.no_network, R.string.muwallet_common_no_net, R.string.muwallet_common_no_net_tips, -1, null);
    }

}
