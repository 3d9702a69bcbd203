/*
 * Builds the settings menu and keeps its real-name authentication label current. On construction
 * the presenter subscribes to RxBus refresh events and immediately queries both the audit status
 * and the audit info; each later event repeats those queries. When audit info arrives non-null,
 * refreshList is called, while getListData reads the locally stored real-name info to pick the
 * label. The event subscription lives in a CompositeSubscription that onDestroyPresenter cancels.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.presenter.AuthenticationProvider;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonlib.business.homepageround.view.CustomHomePageFragment;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.toonauth.authentication.rxevent.RefreshAuthStatueEvent;
import com.solvotec.logger.log.ToonLog;

import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BJSettingPresenter extends SettingPresenter {
    /**
     * Lets onDestroyPresenter cancel the event listener in one call; after unsubscribe, anything
     * added to a CompositeSubscription is unsubscribed at once.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    private AuthenticationProvider authenticationProvider = new AuthenticationProvider();

    /**
     * Subscribing before the first queries means any refresh event posted from then on triggers
     * another round of queries.
     */
    public BJSettingPresenter(IBaseView view) {
        super(view);
        synchronousUserStatus();
        updateListData();
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        // Rebuilds the shared items list in fixed order with ids 5, 8878, 8879, 8877, 6, 7, 8, 9.
        // Only the account, pay, message, help and about entries call setShow(true); the others
        // keep the item's default.
        items.clear();
        TNPUserCommonSettingItem account = new TNPUserCommonSettingItem();
        account.setId(5);
        account.setName(mView.getContext().getString(R.string.account_setting));
        account.setShow(true);
        items.add(account);

        TNPUserCommonSettingItem authentication = new TNPUserCommonSettingItem();
        authentication.setId(8878);
        authentication.setName(mView.getContext().getString(R.string.setting_auth_title));
        // Defaults to not-authenticated and switches to passed only when stored real-name info
        // exists and its cert level is not "L1". A level of "L2" or a null level shows passed; no
        // stored info, or "L1", shows not-authenticated.
        String authDec = mView.getContext().getString(R.string.auth_status_not);
        TNPUserNewAuditInfo userInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
        if (userInfo != null && !"L1".equals(userInfo.getCertLevel())) {
            authDec = mView.getContext().getString(R.string.auth_status_pass);
        }
        authentication.setRightText(authDec);
        items.add(authentication);

        TNPUserCommonSettingItem paySetting = new TNPUserCommonSettingItem();
        paySetting.setId(8879);
        paySetting.setName("支付设置");
        paySetting.setShow(true);
        items.add(paySetting);

        TNPUserCommonSettingItem bankCardSetting = new TNPUserCommonSettingItem();
        bankCardSetting.setId(8877);
        bankCardSetting.setName("银行卡管理");
        items.add(bankCardSetting);

        TNPUserCommonSettingItem newMessage = new TNPUserCommonSettingItem();
        newMessage.setId(6);
        newMessage.setName(mView.getContext().getString(R.string.message_notify_setting));
        newMessage.setShow(true);
        items.add(newMessage);

        TNPUserCommonSettingItem commonSetting = new TNPUserCommonSettingItem();
        commonSetting.setId(7);
        commonSetting.setName(mView.getContext().getString(R.string.common_setting));
        items.add(commonSetting);

        TNPUserCommonSettingItem helpItem = new TNPUserCommonSettingItem();
        helpItem.setId(8);
        helpItem.setName(mView.getContext().getString(R.string.help_feedback));
        helpItem.setShow(true);
        items.add(helpItem);

        TNPUserCommonSettingItem toon = new TNPUserCommonSettingItem();
        toon.setId(9);
        toon.setName(mView.getContext().getString(R.string.about_beijing_toon));
        toon.setShow(true);
        items.add(toon);

        return items;
    }

    @Deprecated
    private void synchronousUserStatus() {
        // Listens for authentication-refresh events posted anywhere in the app and re-runs both
        // queries for each one on the main thread.
        Subscription bubbleRefreshSub = RxBus.getInstance().toObservable(RefreshAuthStatueEvent.class)
                .filter(new Func1<RefreshAuthStatueEvent, Boolean>() {
                    @Override
                    public Boolean call(RefreshAuthStatueEvent intent) {
                        // Null events are dropped before they reach updateListData.
                        return intent != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(100)
                .subscribe(new Action1<RefreshAuthStatueEvent>() {
                    @Override
                    public void call(RefreshAuthStatueEvent intent) {
                        updateListData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logs the stack trace under the CustomHomePageFragment tag; after an
                        // error the subscription has terminated and later events are no longer
                        // handled.
                        ToonLog.log_e(CustomHomePageFragment.class.getSimpleName(), Arrays.toString(throwable.getStackTrace()));
                    }
                });
        mSubscription.add(bubbleRefreshSub);
    }

    @Override
    public void onDestroyPresenter() {
        // Cancels the event listener before the parent tears down, so later events no longer start
        // queries.
        mSubscription.unsubscribe();
        super.onDestroyPresenter();
    }

    /**
     * 查询认证状态信息
     */
    @Deprecated
    public void updateListData() {
        // Two independent requests that may finish in either order; only the audit-info result
        // leads to a list refresh.
        getNewUserApproveStatus();
        getNewAuthData();
    }

    @Deprecated
    private void getNewUserApproveStatus() {
        if (authenticationProvider != null) {
            authenticationProvider.newQueryUserAuditStatus().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<TNPUserNewAuditStatus>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure shows the network-error prompt, guarded against a missing
                            // view or context.
                            if (mView != null && mView.getContext() != null) {
                                ToastUtil.showTextViewPrompt(mView.getContext().getString(R.string.net_error));
                            }
                        }

                        @Override
                        public void onNext(TNPUserNewAuditStatus userstatus) {
                            if (userstatus != null && mView != null) {
                            }
                        }
                    });
        }
    }

    @Deprecated
    public void getNewAuthData() {
        if (authenticationProvider != null) {
            // Fetched on the IO scheduler and delivered on the main thread; on failure nothing
            // happens and the list keeps its current labels.
            authenticationProvider.newQueryUserAuditInfo().
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<TNPUserNewAuditInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(TNPUserNewAuditInfo tnpUserAuditInfo) {
                            // refreshList runs only for a non-null info object with a view
                            // attached; getListData takes the real-name info from
                            // RealNameAuthUtil, not from this response object.
                            if (tnpUserAuditInfo != null && mView != null) {
                                refreshList();
                            }
                        }
                    });
        }
    }
}
