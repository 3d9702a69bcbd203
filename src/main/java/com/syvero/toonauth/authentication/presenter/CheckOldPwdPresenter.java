/*
 * Presenter for checking the current password: validPassword shows a loading dialog and asks
 * RealAuthPwdModel to validate the old password for the given login id. It then reports either an
 * error message or the password token to the view. The request runs on the io scheduler, delivers
 * on the main thread, and its subscription is added to a CompositeSubscription.
 */
package com.syvero.toonauth.authentication.presenter;

import com.syvero.toonauth.authentication.contract.CheckOldPwdContract;
import com.syvero.toonauth.authentication.model.RealAuthPwdModel;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toonauth.authentication.bean.ValidPasswordOutput;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CheckOldPwdPresenter implements CheckOldPwdContract.Presenter{

    private CheckOldPwdContract.View mView;
    private RealAuthPwdModel mModel;
    private CompositeSubscription mSubscription;

    public CheckOldPwdPresenter(CheckOldPwdContract.View view) {
        mView = view;
        mModel = new RealAuthPwdModel();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscription != null) {
            mSubscription = null;
        }
        if(mView != null) {
            mView = null;
        }
    }

    @Override
    public void validPassword(String oldPassword, String toLoginId) {
        // Once the presenter is destroyed, the call does nothing, because the view needed for the
        // dialog is gone.
        if (mView == null) {
            return;
        }
        mView.showLoadingDialog(true);
        mSubscription.add(mModel.validPassword(oldPassword, toLoginId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValidPasswordOutput>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // An RxError with code 6000009 selects the too-many-attempts message.
                            // Any other failure, including a throwable that is not an RxError,
                            // reports the old password as wrong.
                            boolean locked = e instanceof RxError && ((RxError) e).errorCode == 6000009;
                            mView.showErrorMsg(locked ? "密码错误次数过多，请明天再试" : "原密码错误");
                        }
                    }

                    @Override
                    public void onNext(ValidPasswordOutput output) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // The view gets the pwdToken from the response so the next step can go
                            // on.
                            mView.validPasswordSucc(output.getPwdToken());
                        }
                    }
                }));
    }
}
