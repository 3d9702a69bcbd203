/*
 * Customizes the workbench home screen. Before the base fragment is created, it installs its own
 * name and icon arrays into `WorkBenchConfig` and subscribes to a bus refresh event. Each time the
 * page is shown, and whenever that event arrives, it re-queries the user's audit info. It then
 * rebuilds the card pager and reselects the saved card. Taps on the personal-function list are
 * routed by item name to web pages behind auth-level checks, to native screens, or to the card
 * center. The bus subscription is held from `onCreate` until `onDestroy`.
 */
package com.syvero.toon.business.workbench.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvero.toon.R;
import com.syvero.toon.business.workbench.bean.WorkBenchUserFunctionBean;
import com.syvero.toon.business.workbench.config.WorkBenchConfig;
import com.syvero.toon.business.workbench.router.UserModuleRouter;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.router.CollectionModuleRouterFrame;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.config.AuthConstant;
import com.syvero.toonauth.authentication.presenter.AuthenticationProvider;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonauth.authentication.view.AuthPromptDialog;
import com.syvero.toonlib.business.homepageround.util.VersionTransitionUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BJWorkBenchHomeFragment extends WorkBenchHomeFragment {

    /**
     * These labels are compared with each clicked bean's name in `onItemClick`, so they must match
     * the names the list is built from.
     */
    private static final String MY_PROPERTY = "个人资料";
    private static final String COMPANY_PROPERTY = "企业资料";
    private static final String MY_CERT_CARD = "我的卡证";
    private static final String MY_CLERK = "我的办事";
    private static final String MY_COLLECTION = "我的收藏";
    private static final String SETTING = "设置";
    private static final String MY_BILL = "我的账单";

    /**
     * Parallel to `mWorkBenchPersonalName` by index: entry 0, the property icon, pairs with the
     * first name, through to the setting icon at index 5. Reordering one array without the other
     * mismatches icons and names.
     */
    public static int[] mWorkBenchPersonalIcon = {
            R.drawable.workbench_personal_property,
            R.drawable.workbench_personal_clert,
            R.drawable.workbench_personal_bill,
            R.drawable.workbench_personal_mycard,
            R.drawable.workbench_personal_collect,
            R.drawable.workbench_personal_setting
    };

    public String[] mWorkBenchPersonalName = {
            "个人资料",
            "我的办事",
            "我的账单",
            "我的卡证",
            "我的收藏",
            "设置"
    };

    private Subscription mRefreshSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both steps run before `super.onCreate`, so `WorkBenchConfig` already holds these arrays
        // and the refresh subscription exists when the base class's creation code runs.
        doCustomStyleFunction();
        registerEvent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Audit info is refetched on every show, so the card pager reflects any auth change made
        // on another screen.
        getUserApproveInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getItemAtPosition(position) instanceof WorkBenchUserFunctionBean) {
            WorkBenchUserFunctionBean bean = (WorkBenchUserFunctionBean) adapterView.getAdapter().getItem(position);
            if (TextUtils.equals(MY_PROPERTY, bean.getName())) {
                OpenAppInfo info = new OpenAppInfo();
                info.url = CityToonConfig.MY_PROPERTY_URL;
                // `MY_PROPERTY` and `COMPANY_PROPERTY` open their URLs through the junior
                // auth-level check.
                AuthCheckUtil.judgeAuthLevelJunior(getActivity(), info);
            } else if (TextUtils.equals(COMPANY_PROPERTY, bean.getName())) {
                OpenAppInfo info = new OpenAppInfo();
                info.url = CityToonConfig.MY_COMPANY_PROPERTY_URL;
                AuthCheckUtil.judgeAuthLevelJunior(getActivity(), info);
            } else if (TextUtils.equals(MY_CLERK, bean.getName())) {
                // `MY_CLERK` requires a senior auth level; the activity opens only when the check
                // returns true.
                if (AuthCheckUtil.judgeSeniorAuthLevelWithBack(getActivity(), null)) {
                    WorkBenchMyClertActivity.startMe(getActivity());
                }
            } else if (TextUtils.equals(MY_COLLECTION, bean.getName())) {
                new CollectionModuleRouterFrame().openMyCollectionActivity(getActivity(), 0);
                SensorsDataUtils.track("MyCollection");
            } else if (TextUtils.equals(SETTING, bean.getName())) {
                new UserModuleRouter().openSetting(getActivity());
                SensorsDataUtils.track("MySetUp");
            } else if (TextUtils.equals(MY_BILL, bean.getName())) {
                WorkBenchMyBillActivity.startMe(getActivity());
                SensorsDataUtils.track("Bill");
            } else if (TextUtils.equals(MY_CERT_CARD, bean.getName())) {
                // `MY_COLLECTION`, `SETTING` and `MY_BILL` open their screens directly, each with
                // its own tracking event; `MY_CERT_CARD` goes to the card center. A name matching
                // no branch does nothing.
                gotoCardCenter();
            }
        }
    }

    /**
     * Writes static config shared with other workbench code, so any later instance of this
     * fragment overwrites the same values.
     */
    private void doCustomStyleFunction() {
        WorkBenchConfig.WorkBenchPersonalName = mWorkBenchPersonalName;
        WorkBenchConfig.WorkBenchPersonalIcon = mWorkBenchPersonalIcon;
    }

    /**
     * Opens a web page only when the network is available; otherwise it shows a prompt toast. The
     * page opens only if a `VersionTransitionUtils` instance is registered, although the call
     * itself is static.
     */
    private void jumpHtml(String url, String appId, int isAuthentication, String title) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            VersionTransitionUtils utils = (VersionTransitionUtils) SpecialStartActivitiesUtil.getInstance().getCurrentVersionObj(VersionTransitionUtils.class);
            if (utils != null) {
                VersionTransitionUtils.jumpHtml(getActivity(), url, appId, isAuthentication, title);
            }
        } else {
            ToastUtil.showTextViewPrompt(R.string.common_000_023);
        }
    }

    private void gotoCardCenter() {
        TNPUserNewAuditInfo userInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
        if (userInfo != null) {
            // The pair's first value is the URL and its second the app id; the auth flag passed is
            // 1 and the title is empty.
            jumpHtml(AuthConstant.getCardEnterParams().first, AuthConstant.getCardEnterParams().second, 1, "");
        } else {
            // With no stored real-name info the user gets the auth prompt dialog instead of the
            // card center; the tracking event below fires in both cases.
            AuthPromptDialog dialog = new AuthPromptDialog(getActivity(), false, false);
            dialog.show();
        }
        SensorsDataUtils.track("FZCard");
    }

    private void registerEvent() {
        // Only intents whose action is "refresh_auto_success" pass, and null intents are dropped.
        // The refresh runs on the main thread. The subscription ends with the fragment.
        mRefreshSubscription = RxBus.getInstance().toObservable(Intent.class).filter(new Func1<Intent, Boolean>() {
            @Override
            public Boolean call(Intent intent) {
                if (intent == null)
                    return false;
                if (TextUtils.equals(intent.getAction(), "refresh_auto_success"))
                    return true;
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                getUserApproveInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the bus subscription before the base teardown, so a late refresh event cannot reach
        // this fragment after destruction.
        mRefreshSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Runs the audit query on the io scheduler and handles the result on the main thread. Errors
     * and completion are ignored, so the pager changes only when a non-null result arrives.
     */
    private void getUserApproveInfo() {
        AuthenticationProvider provider = new AuthenticationProvider();
        provider.newQueryUserAuditInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TNPUserNewAuditInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TNPUserNewAuditInfo tnpUserAuditInfo) {
                        if (tnpUserAuditInfo != null) {
                            // Refreshes the presenter's data before the card list is read for the
                            // new adapter.
                            mPresenter.setChoiceData();
                            String checkedFeedId = SharedPreferencesUtil.getInstance().getWorkBenchCheckedFeedId();
                            int pageIndex = 0;
                            // Page 0 is the auth pseudo-feed, so a saved real card maps to its
                            // index plus one; for example, a card at index 1 opens page 2. A saved
                            // auth pseudo-feed id, or an empty or null id, opens page 0.
                            if (!"un_auth".equals(checkedFeedId) && !"authed".equals(checkedFeedId) && !TextUtils.isEmpty(checkedFeedId)) {
                                pageIndex = mPresenter.indexOfCardsView(checkedFeedId) + 1;
                            }
                            List<TNPFeed> allMyCards = mPresenter.getAllCardsView();
                            setViewPageAdapter(allMyCards);
                            showPage(pageIndex);

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
