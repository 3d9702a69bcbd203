/*
 * Presenter for face checking with personal info. getSdkList fetches a list of SDK codes and picks
 * the first one that CheckFaceFactor turns into an AbstractLivingCheck. It falls back to the
 * view's random SDK choice when no code matches or the request fails. faceCheck sends the photo
 * and identifiers to AutoAuditModel and passes the returned password flag, name, toon number, card
 * data and card flag to the view. Both requests run on the io scheduler with results on the main
 * thread, and a CompositeSubscription tracks them; onDestroyPresenter unsubscribes it.
 */
package com.syvero.toonauth.authentication.presenter;

import android.util.Log;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toonauth.authentication.bean.FaceCheckOutput;
import com.syvero.toonauth.authentication.contract.FaceCheckWithPersonInfoContract;
import com.syvero.toonauth.authentication.facecheck.AbstractLivingCheck;
import com.syvero.toonauth.authentication.facecheck.CheckFaceFactor;
import com.syvero.toonauth.authentication.model.AutoAuditModel;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FaceCheckWithPersonInfoPresenter implements FaceCheckWithPersonInfoContract.Presenter{

    private FaceCheckWithPersonInfoContract.View mView;
    private AutoAuditModel mModel;
    private CompositeSubscription mSubscription;

    public FaceCheckWithPersonInfoPresenter(FaceCheckWithPersonInfoContract.View view) {
        mView = view;
        mModel = new AutoAuditModel ();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        // The model is dropped here, so neither faceCheck nor getSdkList may be called after
        // destruction.
        mModel = null;
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }



    @Override
    public void faceCheck(String photo, String operatId,String validateId,String verifyToken,String sdkCode) {

        // The model takes its arguments in a different order from this method: operatId, sdkCode,
        // photo, validateId, verifyToken.
        Subscription subscription= mModel.faceCheck(operatId,sdkCode,photo,validateId,verifyToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceCheckOutput>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // Only RxError failures reach the view. Code 3000003 goes to
                            // compareFail(0, ""), and every other code shows the "try again"
                            // message.
                            if (e instanceof RxError) {
                                RxError rxError = (RxError) e;
                                String msg = "头像校验失败，请再试一次";
                                if (rxError.errorCode == 3000003) {
                                    mView.compareFail(0,"");
                                } else {
                                    mView.showErrorMsg(msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(FaceCheckOutput data) {
                        if (data != null) {
                            String pwdFlag = null,name = null,toonNo = null,cardData = null,cardFlag = null;
                            if (data != null ) {
                                pwdFlag = data.getPasswordFlag();
                                name = data.getUsername();
                                toonNo = data.getToonNo();
                                cardData = data.getToonCard();
                                cardFlag = data.getCardFlag();
                            }

                            // compareSucc gets the five values in this order. The loading dialog
                            // is dismissed afterwards even when data is null.
                            mView.compareSucc(pwdFlag,name,toonNo,cardData,cardFlag);
                        }
                        mView.dismissLoadingDialog();
                    }
                });
        mSubscription.add(subscription);
    }


    /**
     *  get third faceCheck sdk codes
     */

    @Override
    public void getSdkList() {
        Subscription subscription= mModel.getSdkList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the random SDK path is used, so face checking can still
                        // start.
                        if (null != mView) {
                            mView.invokeCheckFaceSdkWithRandom();
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(List<String> data) {
                        AbstractLivingCheck livingCheck = null;
                        if (null != data) {
                            // Codes are tried in list order, and the loop stops at the first code
                            // that gives a living check. For ["a","b"] where only "b" is known,
                            // "a" is logged and "b" is used.
                            for (String code : data) {
                                livingCheck = CheckFaceFactor.createLivingCheck(code);
                                if (null != livingCheck) {
                                    if (mView != null) {
                                        mView.invokeCheckFaceSdkWithLivingCheck(livingCheck);
                                    }
                                    break;
                                } else {
                                    Log.d("RoundedImageView", "-----code:" + code + "-----");
                                }
                            }
                        }
                        // A null list, an empty list, or a list with no known code leaves
                        // livingCheck null, so the random SDK is used.
                        if (null == livingCheck && null != mView) {
                            mView.invokeCheckFaceSdkWithRandom();
                        }
                        if (null != mView) {
                            mView.dismissLoadingDialog();
                        }
                    }
                });
        mSubscription.add(subscription);

    }
}
