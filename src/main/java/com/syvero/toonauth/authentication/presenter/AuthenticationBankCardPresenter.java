/*
 * Presenter for the bank-card authentication step: onNext sends the card details to
 * AuthenticationModel.checkBankInfo. A passing check opens the phone verification screen through
 * AuthenticationAssist with the returned verify token. Failures arrive as RxError codes, and each
 * code is mapped to a notice dialog or a toast. The request runs on the io scheduler with results
 * on the main thread, and its subscription is kept in a CompositeSubscription that
 * onDestroyPresenter unsubscribes.
 */
package com.syvero.toonauth.authentication.presenter;

import android.app.Activity;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.bean.CheckBankInfoInput;
import com.syvero.toonauth.authentication.bean.CheckBankInfoOutput;
import com.syvero.toonauth.authentication.contract.AuthenticationBankCardContract;
import com.syvero.toonauth.authentication.model.AuthenticationModel;
import com.syvero.toonauth.authentication.mutual.AuthenticationAssist;
import com.syvero.toon.business.main.presenter.MainProvider;
import com.syvero.toonauth.authentication.view.AuthErrorDialog;
import com.umeng.socialize.utils.ContextUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AuthenticationBankCardPresenter implements AuthenticationBankCardContract.Presenter {
    private AuthenticationBankCardContract.View mView;
    private AuthenticationModel model;
    private CompositeSubscription mSubscriptions;
    private AuthenticationAssist authenticationAssist;

    public AuthenticationBankCardPresenter(AuthenticationBankCardContract.View view) {
        mView = view;
        model = new AuthenticationModel();
        mSubscriptions = new CompositeSubscription();
        authenticationAssist = new AuthenticationAssist();
    }


    @Override
    public void onDestroyPresenter() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        // After destruction the composite is gone, so no further check may be started through this
        // presenter.
        mSubscriptions = null;
    }


    @Override
    public void onNext(CheckBankInfoInput input, String mobile, String isChange) {
        // The mobile number and change flag are held by the observer until the check succeeds,
        // where they fill the verification intent extras.
        isOccupancy(input, mobile,isChange);
    }

    @Override
    public void openVerifyPhone(Activity activity, String verify, String type, String bankMobile,int isChangeCard) {
        // An empty string goes in as the toon number, and the verify token from the bank check
        // goes into the bank_token extra.
        authenticationAssist.openVerifyPhone(activity, "", verify,
                type, bankMobile,isChangeCard);
    }


    private void isOccupancy(CheckBankInfoInput input, String bankMobile, String isChange) {
        mView.showLoadingDialog(true);
        Subscription subscription = model.checkBankInfo(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckBankInfoOutput>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // Only RxError failures get feedback; any other throwable just closes
                            // the loading dialog.
                            if (e instanceof RxError) {
                                RxError rxError = (RxError) e;
                                String msg = "银行卡认证校验失败";
                                // Code 3000003 shows a one-button dialog asking for real
                                // information, and its OK callback is empty.
                                if (rxError.errorCode == 3000003) {
                                    mView.showOneButtonNoticeDialog("银行卡认证校验失败，请填写您的真实信息！", "知道了", new AuthErrorDialog.OnDialogClickListener() {
                                        @Override
                                        public void doOk() {
                                        }
                                    });

                                } else if (rxError.errorCode == 3000005) {
                                    // Code 3000005 goes to the view's two-button dialog with the
                                    // argument "1".
                                    mView.showTwoButtonNoticeDialog("1");
                                } else if (rxError.errorCode == 3000006) {
                                    // Code 3000006 formats the auth_l3authed_tip string resource
                                    // with the certificate number from the input. OK then opens
                                    // the main activity from the menu with argument 2.
                                    mView.showOneButtonNoticeDialog(String.format(ContextUtil.getContext().getResources().getString(R.string.auth_l3authed_tip), input.getCertNo()), "知道了", new AuthErrorDialog.OnDialogClickListener() {
                                        @Override
                                        public void doOk() {
                                            MainProvider provider = new MainProvider();
                                            if (provider != null) {
                                                provider.openMainActivityFromMenu(mView.getContext(), 2);
                                            }
                                        }
                                    });
                                } else {
                                    // Any other code shows the generic "bank card check failed"
                                    // toast.
                                    mView.showToast(msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(CheckBankInfoOutput data) {
                        mView.dismissLoadingDialog();
                        // An isChange of "0" passes isChangeCard 0 and any other value passes 1,
                        // so "1" gives an is_change extra of 1. Both branches use type "0".
                        if (isChange.equals("0")) {
                            // The view's context is cast to Activity, so the view must live in an
                            // activity for startActivityForResult to work.
                            openVerifyPhone((Activity) mView.getContext(), data.getVerifyToken(), "0", bankMobile,0);
                        } else {
                            openVerifyPhone((Activity) mView.getContext(), data.getVerifyToken(), "0", bankMobile,1);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
