/*
 * Presenter for the authentication success screen: getEcardPic shows a loading dialog, fetches the
 * e-card title and picture through AuthSuccessModel, and hands the title and the Base64 image to
 * the view. Right after subscribing, it also starts gotoOpenAccount for the same toon number, so
 * the two requests run at the same time rather than one after the other. Both subscriptions share
 * one CompositeSubscription, which onDestroyPresenter unsubscribes before it nulls the view.
 */
package com.syvero.toonauth.authentication.presenter;

import com.syvero.toonauth.authentication.bean.AuthSuccessGetPicOutput;
import com.syvero.toonauth.authentication.bean.OpenAccountInput;
import com.syvero.toonauth.authentication.contract.AuthSuccessContract;
import com.syvero.toonauth.authentication.model.AuthSuccessModel;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 认证成功的 Presenter
 */
public class AuthSuccessPresenter implements AuthSuccessContract.Presenter {

    private AuthSuccessContract.View mView;
    private CompositeSubscription mSubscriptions;

    public AuthSuccessPresenter(AuthSuccessContract.View view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        mView = null;
    }

    @Override
    public void getEcardPic(String userName, String toonNo) {
        // When the view is already gone, nothing is started, including the open-account request.
        if(mView != null) {
            mView.showLoadingDialog(true);
            Subscription subscription = new AuthSuccessModel().getEcardPic(userName,toonNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AuthSuccessGetPicOutput>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only hides the loading dialog; no error text is shown.
                            if(mView != null) {
                                mView.dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onNext(AuthSuccessGetPicOutput output) {
                            mView.dismissLoadingDialog();
                            if(mView != null) {
                                mView.showSuccessNoteText(output.getEcardTittle());
                                mView.renderECardImageForBase64(output.getOneCardBase64());
                            }
                        }
                    });
            //添加订阅消息
            mSubscriptions.add(subscription);
            // This is called right after subscribing, not from onNext, so the open-account request
            // does not wait for the picture result.
            gotoOpenAccount(toonNo);
        }
    }

    /**
     * Sends an OpenAccountInput holding only the toon number. The observer ignores the result,
     * completion and errors, so the request changes nothing on screen.
     */
    private void gotoOpenAccount(String toonNo) {
        OpenAccountInput input = new OpenAccountInput();
        input.setToonNo(toonNo);

        Subscription subscription = new AuthSuccessModel().gotoOpenAccount(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String data) {
                    }
                });
        //添加订阅消息
        mSubscriptions.add(subscription);
    }
}
