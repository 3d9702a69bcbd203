/*
 * Runs the phone-verification screen. It sends an SMS code either for an account number or to a
 * bank mobile tied to a bank token, validates the entered code, and submits bank certification
 * info before moving on to a success screen. Every request runs on the io scheduler, delivers on
 * the main thread and is added to one CompositeSubscription, so onDestroyPresenter can cancel them
 * all together. One shared 60-second countdown timer relabels the get-code button each second and
 * re-enables it when it finishes, and both send methods start it. Request methods should only be
 * called before onDestroyPresenter, which nulls the subscription holder, the timer and the view.
 */
package com.syvero.toonauth.authentication.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.bean.SendSmsCodeToBankMobileInput;
import com.syvero.toonauth.authentication.bean.SubmitBankCertInfoInput;
import com.syvero.toonauth.authentication.bean.SubmitBankCertInfoOutput;
import com.syvero.toonauth.authentication.bean.ValidSmsOutput;
import com.syvero.toonauth.authentication.contract.PhoneVerifyContract;
import com.syvero.toonauth.authentication.model.AuthenticationModel;
import com.syvero.toonauth.authentication.model.SmsCodeModel;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.view.AuthCheckFaceSuccessActivity;
import com.syvero.toonauth.authentication.view.AuthSuccessActivity;
import com.solbeto.router.Resolve;
import com.solbeto.router.operators.CPromise;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhoneVerifyAuthenticationPresenter implements PhoneVerifyContract.Presenter {

    private PhoneVerifyContract.View mView;
    private CodeCountDownTimer mCountDownTimer;
    private SmsCodeModel mModel;
    private AuthenticationModel model;
    private CompositeSubscription mSubscription;
    /**
     * Set to true only when a bank-code send fails with code 6000010, and never reset afterwards.
     * It is copied into the result Intent under "isTokenEffect".
     */
    private boolean isTokenEffect = false;

    public PhoneVerifyAuthenticationPresenter(PhoneVerifyContract.View view) {
        mView = view;
        // Runs for 60,000 ms in 1,000 ms steps, so each tick shows the whole seconds left.
        mCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        mModel = new SmsCodeModel();
        model = new AuthenticationModel();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        // Unsubscribing before the view is cleared keeps request callbacks from running after
        // destroy. Cancelling the timer stops any further onTick or onFinish calls.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void sendSmsCode(String toonNumber) {
        // The result value is ignored; only termination matters, which is why onNext is empty.
        mSubscription.add(mModel.sendSmsCode(toonNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // The timer starts on completion, not on an item, so a send that completes
                        // is enough to lock the button for 60 s.
                        if (mView != null) {
                            mCountDownTimer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The timer starts on failure too, so the button stays locked for 60 s
                            // even when sending failed.
                            mCountDownTimer.start();
                            // Only an RxError with errorCode 6000007 picks the first message. Any
                            // other error, including one that is not an RxError, gets the generic
                            // send-failure message.
                            boolean tooMany = e instanceof RxError && ((RxError) e).errorCode == 6000007;
                            mView.showErrorMsg(tooMany ? "验证码发送过于频繁，请明天再试" : "验证码发送失败");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                }));
    }

    @Override
    public void sendSmsToBankCode(final String bankToken) {
        SendSmsCodeToBankMobileInput input = new SendSmsCodeToBankMobileInput();
        input.setVerifyToken(bankToken);

        // Unlike sendSmsCode, this path starts the timer in onNext and leaves onCompleted empty. A
        // stream that completes without emitting an item therefore leaves the button unchanged.
        Subscription subscribe = model.sendSmsCodeToBankMobile(input)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitBankCertInfoOutput>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The timer starts before the error is classified. An error that is
                            // not an RxError then shows no message at all.
                            mCountDownTimer.start();
                            if (e instanceof RxError) {
                                RxError rxError = (RxError) e;
                                switch (rxError.errorCode){
                                    case 6000007:
                                        mView.showErrorMsg("验证码发送过于频繁，请明天再试");
                                        break;
                                    case 6000010:
                                        // Code 6000010 sets the flag and shows a one-button
                                        // dialog. When the dialog resolves, the Activity behind
                                        // the view's context is finished with RESULT_CANCELED, and
                                        // the Intent carries the flag and the same bankToken. This
                                        // relies on getContext returning an Activity, because of
                                        // the cast.
                                        isTokenEffect = true;
                                        CPromise cPromise = mView.showOneButtonNoticeDialog(mView.getContext(), "提示", "认证信息失效，请重新认证 ", "确定");
                                        cPromise.call(new Resolve<Integer>() {
                                            @Override
                                            public void call(Integer result) {
                                                Intent intent = new Intent();
                                                intent.putExtra("isTokenEffect", isTokenEffect);
                                                intent.putExtra("bank_token", bankToken);
                                                ((Activity) mView.getContext()).setResult(Activity.RESULT_CANCELED, intent);
                                                ((Activity)mView.getContext()).finish();
                                            }
                                        });
                                        break;
                                    // Any RxError code other than 6000007 or 6000010 shows the
                                    // generic send-failure message.
                                    default:
                                        mView.showErrorMsg("验证码发送失败");
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(SubmitBankCertInfoOutput userAuditInfo) {
                        if (mView != null) {
                            mCountDownTimer.start();
                        }
                    }
                });

        mSubscription.add(subscribe);
    }

    @Override
    public void validSmsCode(String smsCode, String toonNo) {
        // Both validate entry points share validSms. They differ only in whether a certification
        // number is sent along with the code.
        validSms(mModel.validSmsCode(smsCode, toonNo));
    }

    @Override
    public void validSmsCodeAndIdCard(String certificationNo, String smsCode, String toonNo) {
        validSms(mModel.validSmsCodeAndCertNo(certificationNo, smsCode, toonNo));
    }

    /**
     * The loading dialog is shown without a null check on mView, so this must run while the view
     * is attached.
     */
    private void validSms(Observable<ValidSmsOutput> observable) {
        mView.showLoadingDialog(true);
        mSubscription.add(observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValidSmsOutput>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // An error that is not an RxError becomes code 0 and falls through to
                            // the generic message. For example, 2000002 shows the wrong-code text,
                            // 2000008 the expired text, and anything else the verification-failed
                            // text.
                            int code = e instanceof RxError ? ((RxError) e).errorCode : 0;
                            mView.showErrorMsg(code == 2000002 ? "验证码有误，请重新输入"
                                    : code == 2000008 ? "您的验证码已过期，请重新获取" : "短信验证码校验失败");
                        }
                    }

                    @Override
                    public void onNext(ValidSmsOutput output) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            // Only the pwdToken from the output reaches the view.
                            mView.validSmsCodeSucc(output.getPwdToken());
                        }
                    }
                }));
    }

    @Override
    public void submitBankInfo(String smsCode, final String bankToken, final int isChange) {
        mView.showLoadingDialog(true);

        SubmitBankCertInfoInput input = new SubmitBankCertInfoInput();
        input.setVerifyToken(bankToken);
        input.setSmsCode(smsCode);

        Subscription subscribe = model.submitBankCertInfo(input)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitBankCertInfoOutput>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            if (e instanceof RxError) {
                                RxError rxError = (RxError) e;

                                // The default text stays unless a code matches. Codes 6000010 and
                                // 2000008 both show the expired-code text. An error that is not an
                                // RxError closes the dialog but shows no message.
                                String error_toast = "短信验证码校验失败";

                                if (rxError.errorCode == 6000009) {
                                    error_toast = "验证码校验过于频繁，请稍后再试";
                                    mView.showErrorMsg(error_toast);
                                } else if (rxError.errorCode == 2000002) {

                                    error_toast = "验证码有误，请重新输入";
                                    mView.showErrorMsg(error_toast);

                                } else if (rxError.errorCode == 6000010 || rxError.errorCode == 2000008) {

                                    error_toast = "您的验证码已过期，请重新获取";
                                    mView.showErrorMsg(error_toast);

                                } else {
                                    mView.showErrorMsg(error_toast);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNext(SubmitBankCertInfoOutput userAuditInfo) {
                        mView.dismissLoadingDialog();
                        // Either AuthCheckUtil reporting not-yet-authenticated or isChange equal
                        // to 1 leads to AuthSuccessActivity with the output's fields. Otherwise
                        // AuthCheckFaceSuccessActivity opens with the account number and "1", "1".
                        // The current Activity is finished after either launch.
                        if (AuthCheckUtil.checkIsUnAuthed() || isChange == 1) {
                            AuthSuccessActivity.startActivity((Activity) mView.getContext(),
                                    userAuditInfo.getCardFlag(),
                                    userAuditInfo.getPasswordFlag(),
                                    userAuditInfo.getCertName(),
                                    userAuditInfo.getToonNo(),
                                    isChange, userAuditInfo.getToonCard());
                        } else {
                            AuthCheckFaceSuccessActivity.startActivityForToonNumber((Activity) mView.getContext(), userAuditInfo.getToonNo(), "1", "1");
                        }
                        ((Activity) mView.getContext()).finish();
                    }
                });

        mSubscription.add(subscribe);
    }

    /**
     * This is a non-static inner class, so each tick reads the outer mView and a tick after
     * destroy does nothing.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long time) {
            if (mView != null) {
                // With 45,300 ms left, 45,300 / 1000 gives "重新获取(45)". The button is disabled and
                // drawn in c10.
                mView.updateGetCodeButton("重新获取(" + time / 1000 + ")", false, R.color.c10);
            }
        }

        @Override
        public void onFinish() {
            if (mView != null) {
                // When the count ends, the original label comes back and the button is re-enabled
                // in c12.
                mView.updateGetCodeButton("获取验证码", true, R.color.c12);
            }
        }
    }
}
