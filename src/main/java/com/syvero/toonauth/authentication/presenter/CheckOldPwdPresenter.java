package com.syvero.toonauth.authentication.presenter;

import com.syvero.toonauth.authentication.contract.CheckOldPwdContract;
import com.syvero.toonauth.authentication.model.RealAuthPwdModel;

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

    /**
     * After this, both mView and mSubscription are null, so nothing called later through this
     * presenter may rely on them.
     */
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
    }
}
