/*
 * Sends an invoice to an email address. checkInput validates the address with toasts, and sendMail
 * submits it through the model. On success, the address is saved in shared preferences so
 * getCachedMailAddress can prefill it next time. Failures go through processError, which toasts
 * the mapped message or returns to the wallet main page on an expired token.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import android.text.TextUtils;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuSendInvoiceToMailInput;
import com.syvero.toon.business.municipalwallet.contract.InvoiceSendMailContract;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceSendMailPresenter extends BaseMuWalletPresenter implements InvoiceSendMailContract.Presenter {
    private InvoiceSendMailContract.View mView;

    public InvoiceSendMailPresenter(InvoiceSendMailContract.View view) {
        mView = view;
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public boolean checkInput(String input) {
        // Empty text gets the not-empty toast, and text failing MuWalletUtils.isEmail gets the
        // format toast; only an address accepted by isEmail returns true.
        boolean result = false;
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showTextViewPrompt(R.string.muwallet_common_not_empty);
        } else if(MuWalletUtils.isEmail(input)){
            result = true;
        } else {
            ToastUtil.showTextViewPrompt(R.string.muwallet_invoice_send_mail_input_error);
        }
        return result;
    }

    @Override
    public void sendMail(final MuSendInvoiceToMailInput input) {
        mView.showLoadingDialog(true);
        Subscription subscription = mModel.sendInvoiceToMail(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        processError(mView,e);
                    }

                    @Override
                    public void onNext(String data) {
                        processNext(mView);
                        // Only reached on success, so a failed send never overwrites the stored
                        // address.
                        cacheMailAddress(input.getEmail());
                        mView.onSendSuccess();
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public String getCachedMailAddress() {
        // Reads the address that cacheMailAddress stored after the last successful send.
        return BJSharedPreferencesUtil.getInstance().getMuWalletEmailAddress();
    }

    private void cacheMailAddress(String email){
        BJSharedPreferencesUtil.getInstance().putMuWalletEmailAddress(email);
    }
}
