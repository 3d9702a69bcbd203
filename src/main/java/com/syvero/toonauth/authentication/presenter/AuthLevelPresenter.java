/*
 * Presenter for the authentication level screen: it fetches the e-card status for a toon number
 * and passes at most three card icons to the view. The query comes from a new
 * AuthenticationProvider, runs on the io scheduler and delivers on the Android main thread. Each
 * subscription goes into a CompositeSubscription that onDestroyPresenter unsubscribes before
 * dropping the view, so a result that arrives after destruction finds mView null and is ignored.
 */
package com.syvero.toonauth.authentication.presenter;

import com.syvero.toonauth.authentication.bean.AuthenticationCardBean;
import com.syvero.toonauth.authentication.contract.AuthLevelContract;
import com.syvero.toonauth.authentication.model.SettingRealNamePhotoModel;
import com.solvotec.logger.log.ToonLog;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 认证等级的 Presenter
 */
public class AuthLevelPresenter implements AuthLevelContract.Presenter {

    private AuthLevelContract.View mView;
    private CompositeSubscription mSubscriptions;
    private SettingRealNamePhotoModel mModel;

    public AuthLevelPresenter(AuthLevelContract.View view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mModel = new SettingRealNamePhotoModel();
    }

    @Override
    public void onDestroyPresenter() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        mView = null;
    }

    @Override
    public void queryEcardStatus(String myECardAppId, String toonNo) {
        AuthenticationProvider authenticationProvider = new AuthenticationProvider();
        if(authenticationProvider != null) {
            Subscription subscription=authenticationProvider.queryEcardStatus(toonNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AuthenticationCardBean>() {
                        @Override
                        public void onCompleted() {
                            ToonLog.log_d("skun", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; the view gets no callback.
                            ToonLog.log_d("skun", "error--->" + e.toString());
                        }

                        @Override
                        public void onNext(AuthenticationCardBean bean) {
                            if (bean != null) {
                                List cardIconsInfoList = bean.getEcardIconsInfoList();
                                // A null or empty list, or a destroyed view with mView null, skips
                                // the refresh entirely.
                                if (cardIconsInfoList != null && cardIconsInfoList.size() > 0
                                                && mView != null) {
                                    // 最多显示 3 个卡片图标
                                    if (cardIconsInfoList.size() > 3) {
                                        // subList keeps indexes 0 to 2, so five icons become the
                                        // first three.
                                        cardIconsInfoList = cardIconsInfoList.subList(0, 3);
                                    }
                                    mView.refreshCardIcon(cardIconsInfoList);
                                }

                            }
                        }
                    });

            //添加订阅消息
            mSubscriptions.add(subscription);
        }
    }
}
