/*
 * Shared base for the login screens' presenters. It sends the SMS code request, stores a login or
 * register result through LoginUtils, and routes the user into the app. Each request runs on the
 * io scheduler, is observed on the main thread and is added to mSubscription; onDestroyPresenter
 * unsubscribes that before clearing mView. The success handlers and showError close the loading
 * dialog that each request opens.
 */
package com.syvero.user.login.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.solbeto.router.AndroidRouter;
import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.user.common.tnp.TNPUserGetVCodeInput;
import com.syvero.user.common.tnp.TNPUserGetVCodeOutput;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;
import com.syvero.user.login.contract.LoginContract;
import com.syvero.user.login.model.GetPersonTokenModel;
import com.syvero.user.login.util.LoginUtils;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 登录各页面 Presenter 的公共部分：保存登录结果后进入应用，错误时提示服务端的信息
 */
public class LoginBasePresenter implements IBasePresenter {

    protected IBaseView mView;
    protected CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Resolved once per presenter to the current version's object for LoginUtils.class, then cast
     * to LoginUtils.
     */
    protected LoginUtils loginUtils = (LoginUtils) SpecialStartActivitiesUtil.getInstance().getCurrentVersionObj(LoginUtils.class);

    public LoginBasePresenter(IBaseView view) {
        mView = view;
    }

    /**
     * 当前版本(BJ)的 Presenter
     */
    public static <T> T newVersion(Class<T> cls, IBaseView view) {
        // Looks up the version class for cls and calls its constructor that takes IBaseView. Any
        // reflection failure, such as a missing constructor, is rethrown as an unchecked
        // IllegalStateException when the presenter is created.
        try {
            return cls.cast(SpecialStartActivitiesUtil.getInstance().getCurrentVersionClass(cls)
                    .getConstructor(IBaseView.class).newInstance(view));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 给手机号发短信验证码，发送成功后页面开始倒计时
     */
    public void getVCode(String telephone, String mobileCountryCode) {
        TNPUserGetVCodeInput input = new TNPUserGetVCodeInput();
        input.setMobile(telephone);
        input.setTeleCode(mobileCountryCode);
        // Closed in onNext on success or in showError on failure.
        mView.showLoadingDialog(true);
        mSubscription.add(new GetPersonTokenModel().getVCode(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TNPUserGetVCodeOutput>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(TNPUserGetVCodeOutput result) {
                        // Steps run in this order on success: close the dialog, let onVCodeSent
                        // record the reply, then tell the view to start its countdown.
                        mView.dismissLoadingDialog();
                        // After this hook comes a cast that requires mView to implement
                        // LoginContract.VCodeView.
                        onVCodeSent(result);
                        ((LoginContract.VCodeView) mView).showVCodeSent();
                    }
                }));
    }

    /**
     * Does nothing in the base class; LoginByCodePresenter overrides it to record whether the
     * phone is registered.
     */
    protected void onVCodeSent(TNPUserGetVCodeOutput result) {
    }

    /**
     * 保存登录用户后进入应用
     */
    protected void loginSuccess(TNPUserLoginOutput result, String teleCode) {
        mView.dismissLoadingDialog();
        // The country code is written only when it is non-empty; see LoginUtils.saveUser.
        loginUtils.setUserLoginData(result, teleCode);
        enterApp();
    }

    protected void registerSuccess(TNPUserRegisterOutput result) {
        mView.dismissLoadingDialog();
        // Register data reuses the country code already saved in preferences.
        loginUtils.setRegisterData(result);
        enterApp();
    }

    /**
     * 同引导页：有名片进主页，没有名片去创建名片
     */
    protected void enterApp() {
        // The view's context must be an Activity for this cast to succeed.
        Activity activity = (Activity) mView.getContext();
        // Asks the card provider through the router whether a card exists. Only Boolean.TRUE
        // counts, so null or any other value leads to card creation.
        Object hasCard = AndroidRouter.open("toon", "feedCardProvider", "/isCardExistByTypes").getValue();
        HashMap<String, Object> params = new HashMap<>();
        if (Boolean.TRUE.equals(hasCard)) {
            params.put("context", activity);
            Bundle bundle = new Bundle();
            bundle.putInt("indexPage", 0);
            params.put("bundle", bundle);
            AndroidRouter.open("toon", "mainProvider", "/openMainActivityForAnim", params).call();
        } else {
            params.put("activity", activity);
            params.put("enterType", "0");
            AndroidRouter.open("toon", "cardProvider", "/openCreateCard", params).call();
            // Only the create-card branch finishes the current activity.
            activity.finish();
        }
    }

    /**
     * 提示服务端返回的错误信息，连不上服务端时提示网络异常
     */
    protected void showError(Throwable e) {
        // mView is null after onDestroyPresenter, so an error that arrives late is ignored.
        if (mView == null) {
            return;
        }
        mView.dismissLoadingDialog();
        // For example, an RxError with errorCode 5 looks up 5, while any other Throwable looks up
        // -1.
        int code = e instanceof RxError ? ((RxError) e).errorCode : -1;
        ToastUtil.showTextViewPrompt(ErrorCodeUtil.getMessage(code).userMessage);
    }

    @Override
    public void onDestroyPresenter() {
        // Unsubscribes first so no pending callback runs, then drops the view.
        mSubscription.unsubscribe();
        mView = null;
    }
}
