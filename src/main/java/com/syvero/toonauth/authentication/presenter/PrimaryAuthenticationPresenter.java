/*
 * Runs identity-card checks for primary authentication. checkCard sends the stored mobile number,
 * the certificate number, the operator id, the user name, isChange, and a level of "L2" when a
 * face check is requested or "L1" otherwise. checkCardForFace sends only the certificate number,
 * the user name and isChange. Both show a loading dialog, run on io, deliver on the main thread,
 * and route results to view callbacks. Success data goes to checkCardSucc or checkCardFaceSucc,
 * error codes 3000003, 3000005 and 3000006 go to their own view methods, and other RxErrors show a
 * generic message. onDestroyPresenter nulls the view and model, so neither check may be called
 * afterwards.
 */
package com.syvero.toonauth.authentication.presenter;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.bean.CheckCardOutput;
import com.syvero.toonauth.authentication.contract.PrimaryAuthenticationContract;
import com.syvero.toonauth.authentication.model.AutoAuditModel;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PrimaryAuthenticationPresenter implements PrimaryAuthenticationContract.Presenter{

    private PrimaryAuthenticationContract.View mView;
    private AutoAuditModel mModel;
    private CompositeSubscription mSubscription;

    public PrimaryAuthenticationPresenter(PrimaryAuthenticationContract.View view) {
        mView = view;
        mModel = new AutoAuditModel();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        mModel = null;
        // The holder is nulled only when it was still subscribed; an already unsubscribed holder
        // is left in place.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public void checkCard(final String certificateNo, String operateId, String userName, final boolean isCheckFace, final int isChange) {
        // There is no null check here, so the view must still be attached when a check starts.
        mView.showLoadingDialog(true);
        // The mobile number is read from SharedPreferencesUtil at call time, not at construction.
        Subscription subscribe = mModel.checkCard(SharedPreferencesUtil.getInstance().getMobile(), certificateNo, "2",
                "通付盾", operateId, isCheckFace ? "L2" : "L1", userName, isChange)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckCardOutput>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.dismissLoadingDialog();
                            if(e instanceof RxError){
                                RxError rxError = (RxError) e;
                                // This default text is used only in the final else branch.
                                String error_toast = "身份校验失败";

                                if(rxError.errorCode == 3000003){

                                    // Code 3000003 reports failure with an empty string and 0.
                                    // Code 3000005 passes the certificate number to the
                                    // primary-authed prompt, and 3000006 passes it to the
                                    // high-authed prompt, with empty strings for the other
                                    // arguments. An error that is not an RxError only closes the
                                    // dialog.
                                    mView.checkCardFail("", 0);
                                } else if (rxError.errorCode == 3000005) {

                                    mView.promptIdCardPrimaryAuthed(certificateNo, "", "");

                                } else if (rxError.errorCode == 3000006) {

                                    mView.promptIdCardHighAuthed(certificateNo, "", "", "");

                                } else {

                                    mView.showErrorMsg(error_toast);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNext(CheckCardOutput userAuditInfo) {
                        String cardFlagStr = null , passFlagStr = null, nameStr = null,
                                toonnumberStr = null, validateStr = null,autoId = null
                                ,cardBase64 = null,verifyToken = null;

                        // A null output skips checkCardSucc, so the view gets no result and only
                        // the dialog closes.
                        if(userAuditInfo != null) {
                            cardFlagStr = userAuditInfo.getCardFlag();
                            passFlagStr = userAuditInfo.getPasswordFlag();
                            nameStr = userAuditInfo.getCertName();
                            toonnumberStr = userAuditInfo.getToonNo();
                            validateStr = userAuditInfo.getValidateId();
                            autoId = userAuditInfo.getAutoId();
                            userAuditInfo.getPersonalId();
                            cardBase64 = userAuditInfo.getToonCard();
                            verifyToken = userAuditInfo.getVerifyToken();

                            // isCheckFace, certificateNo and isChange come from the original call,
                            // not from the response.
                            mView.checkCardSucc(cardFlagStr, passFlagStr, nameStr, toonnumberStr, isCheckFace, autoId, validateStr, certificateNo, isChange,cardBase64,verifyToken);
                        }

                        mView.dismissLoadingDialog();
                    }
                });
        mSubscription.add(subscribe);
    }

    @Override
    public void checkCardForFace(final String certificateNo, String userName, final int isChange) {
        mView.showLoadingDialog(true);
        // The error mapping below matches checkCard code for code.
        Subscription subscribe = mModel.checkCardForFace(certificateNo, userName, isChange)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckCardOutput>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.dismissLoadingDialog();
                            if(e instanceof RxError){
                                RxError rxError = (RxError) e;
                                String error_toast = "身份校验失败";

                                if(rxError.errorCode == 3000003){

                                    mView.checkCardFail("", 0);
                                } else if (rxError.errorCode == 3000005) {

                                    mView.promptIdCardPrimaryAuthed(certificateNo, "", "");

                                } else if (rxError.errorCode == 3000006) {

                                    mView.promptIdCardHighAuthed(certificateNo, "", "", "");

                                } else {

                                    mView.showErrorMsg(error_toast);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNext(CheckCardOutput userAuditInfo) {
                        if(userAuditInfo != null){
                            // Only the verify token and the caller's isChange are passed on; the
                            // other response fields are not used.
                            mView.checkCardFaceSucc(userAuditInfo.getVerifyToken(), isChange);
                        }

                        mView.dismissLoadingDialog();
                    }
                });

        mSubscription.add(subscribe);
    }

}
