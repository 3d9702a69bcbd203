package com.syvero.toonauth.authentication.presenter;

import com.syvero.toonauth.authentication.contract.SetPwdContract;
import com.syvero.toonauth.authentication.model.RealAuthPwdModel;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for setting the real-name password. onDestroyPresenter drops its references to the
 * view and to the subscription holder.
 */
public class SetPwdPresenter implements SetPwdContract.Presenter{

    private SetPwdContract.View mView;
    private RealAuthPwdModel mModel;
    private CompositeSubscription mSubscription;

    public SetPwdPresenter(SetPwdContract.View view) {
        mView = view;
        mModel = new RealAuthPwdModel();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscription != null){
            mSubscription = null;
        }
        if(mView != null){
            mView = null;
        }
    }

    @Override
    public void checkLockAndSavePassword(String password, String toonNo, String pwdToken) {
    }

    private void savePwd(String password, String toonNo, String pwdToken){
    }
}
