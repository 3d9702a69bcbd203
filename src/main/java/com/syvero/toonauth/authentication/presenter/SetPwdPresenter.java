/*
 * Saves a real-name-auth password after a lockout check. checkLockAndSavePassword first asks
 * RealAuthPwdModel whether the password for toonNo is locked, and only when it is not locked does
 * it chain into savePassword with the password and pwdToken. Both calls form one chain that runs
 * on io and delivers on the main thread, so a single loading dialog covers both requests. A lock
 * is reported as an IllegalStateException whose message is shown directly.
 */
package com.syvero.toonauth.authentication.presenter;

import com.syvero.toonauth.authentication.bean.PasswordIsLockOutput;
import com.syvero.toonauth.authentication.contract.SetPwdContract;
import com.syvero.toonauth.authentication.model.RealAuthPwdModel;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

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
    public void checkLockAndSavePassword(final String password, final String toonNo, final String pwdToken) {
        // Without a view the call returns silently and sends no request.
        if (mView == null) {
            return;
        }
        mView.showLoadingDialog(true);
        mSubscription.add(mModel.passwordIsLocked(toonNo)
                .flatMap(new Func1<PasswordIsLockOutput, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(PasswordIsLockOutput output) {
                        // Only an isLocked of "1" stops the chain. A null output or any other
                        // value, for example "0", goes on to save.
                        if (output != null && "1".equals(output.getIsLocked())) {
                            return Observable.error(new IllegalStateException("密码已锁定，请明天再试"));
                        }
                        return savePwd(password, toonNo, pwdToken);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onDestroyPresenter clears mView, so results that arrive after it are
                        // dropped by these null checks.
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // Any IllegalStateException shows its own message; every other failure
                            // shows the generic save-failed text.
                            mView.showErrorMsg(e instanceof IllegalStateException ? e.getMessage() : "密码设置失败");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // Success is reported for each item the save call emits.
                            mView.savePasswordSucc();
                        }
                    }
                }));
    }

    private Observable<Object> savePwd(String password, String toonNo, String pwdToken){
        return mModel.savePassword(password, toonNo, pwdToken);
    }
}
