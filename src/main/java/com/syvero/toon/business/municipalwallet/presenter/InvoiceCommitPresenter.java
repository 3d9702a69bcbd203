/*
 * Backs the invoice application form. The check methods validate the title, phone number and tax
 * id, each showing a toast and returning false when a field is rejected, and applyInvoice submits
 * the application. On success, the submitted input is stored as JSON in shared preferences under
 * the company or personal key chosen by its invoice type. getCachedCompanyData and
 * getCachedSelfData parse that JSON back so a later form can be prefilled. Failures go through
 * processError, which toasts the error or returns to the wallet main page on an expired token.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInput;
import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyOutput;
import com.syvero.toon.business.municipalwallet.contract.InvoiceCommitContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.solvotec.logger.log.ToonLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvoiceCommitPresenter extends BaseMuWalletPresenter implements InvoiceCommitContract.Presenter{

    private static final String TAG = InvoiceCommitPresenter.class.getSimpleName();
    private InvoiceCommitContract.View mView;

    public InvoiceCommitPresenter(InvoiceCommitContract.View view) {
        mView = view;
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public boolean checkTitle(String inputText) {
        // Passes only for two or more characters: "A" gets the length toast, while "AB" returns
        // true.
        boolean result = false;
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showTextViewPrompt("发票抬头不能为空");
        } else if (inputText.length() < 2) {
            ToastUtil.showTextViewPrompt("发票抬头必须大于两位");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public boolean checkPhone(String inputText) {
        boolean result = false;
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showTextViewPrompt("手机号码不能为空");
        } else if (!MuWalletUtils.isPhoneNum(inputText)) {
            // Reached when MuWalletUtils.isPhoneNum rejects the text; the format rule lives there.
            ToastUtil.showTextViewPrompt("手机号码格式不正确");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public boolean checkTaxId(String inputText) {
        // Any non-empty text passes; the content itself is not checked.
        boolean result = true;
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showTextViewPrompt("纳税识别号不能为空");
            result = false;
        }
        return result;
    }

    @Override
    public void applyInvoice(final MuDrawInvoiceApplyInput input) {
        ToastUtil.showTextViewPrompt("开开开开开开开");
        Subscription subscription = MunicipalWalletModel.getInstance().drawInvoiceApply(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MuDrawInvoiceApplyOutput, Boolean>() {
                    @Override
                    public Boolean call(MuDrawInvoiceApplyOutput infoOutput) {
                        return true;
                    }
                })
                .subscribe(new Observer<MuDrawInvoiceApplyOutput>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the list presenters, a failed submission toasts the error instead
                        // of showing the no-network view.
                        processError(mView,e);
                    }

                    @Override
                    public void onNext(MuDrawInvoiceApplyOutput infoOutput) {
                        processNext(mView);
                        // remember the submitted data so the form can be prefilled next time
                       String data = new Gson().toJson(input);
                        // Types other than "1" and "2" are not cached, yet success is still
                        // reported to the view.
                        if(isCompany(input.getInvoiceType())){
                            BJSharedPreferencesUtil.getInstance().putInvoiceCommitDataCompany(data);
                        }else if (isSelf(input.getInvoiceType())){
                            BJSharedPreferencesUtil.getInstance().putInvoiceCommitDataSelf(data);
                        }
                        // Runs after the cache write, so the stored data is already in place when
                        // the view reacts.
                        mView.onApplyInvoiceSuccess();
                    }
                });
        mSubscription.add(subscription);
    }
    @Override
    public boolean isCompany(String type){
        // A null type yields false, since equalsIgnoreCase is called on the constant.
        return "1".equalsIgnoreCase(type);
    }
    @Override
    public boolean isSelf(String type){
        return "2".equalsIgnoreCase(type);
    }
    @Override
    public MuDrawInvoiceApplyInput getCachedCompanyData() {
        // The method returns null when nothing has been stored for this type, so callers must
        // handle that case.
        String data = BJSharedPreferencesUtil.getInstance().getInvoiceCommitDataCompany();
        ToonLog.log_d(TAG,"cached company data:" + data);
        if (!TextUtils.isEmpty(data)) {
           // Parses the JSON written by applyInvoice back into an input bean, with the TypeToken
           // giving Gson the target type.
           return new Gson().fromJson(data,new TypeToken<MuDrawInvoiceApplyInput>(){}.getType());
        }
        return null;
    }

    @Override
    public MuDrawInvoiceApplyInput getCachedSelfData() {
        String data = BJSharedPreferencesUtil.getInstance().getInvoiceCommitDataSelf();
        ToonLog.log_d(TAG,"cached self data:" + data);
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data,new TypeToken<MuDrawInvoiceApplyInput>(){}.getType());

        }
        return null;
    }
}
