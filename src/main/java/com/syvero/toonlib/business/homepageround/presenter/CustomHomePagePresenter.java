/*
 * Drives the custom home page view. On show it reads the cached app list and background image off
 * the main thread, then, if the network is up, requests the search hint, user authentication info,
 * weather and life data, header image and app list, and hands each result to the view on the main
 * thread. Event-bus subscriptions made in the constructor refetch authentication info on refresh
 * events and re-run onShow when connectivity returns. Click handlers record analytics events and
 * open activities or web pages through jumpHtml, which checks connectivity first. Subscriptions
 * are gathered in one CompositeSubscription that onDestroyPresenter unsubscribes before clearing
 * the view, model and context, which is why many callbacks test view for null.
 */
package com.syvero.toonlib.business.homepageround.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.bean.rxevent.EventNetChange;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.router.CardModuleRouterFrame;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.config.AuthConstant;
import com.syvero.toonauth.authentication.contract.AuthenticationInfoContract;
import com.syvero.toonauth.authentication.model.AuthenticationModel;
import com.syvero.toonauth.authentication.rxevent.RefreshAuthStatueEvent;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonauth.authentication.view.AuthenticationIntroduceActivity;
import com.syvero.toonlib.business.homepageround.bean.BackgroundBean;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.bean.LifeBean;
import com.syvero.toonlib.business.homepageround.contract.CustomHomePageContract;
import com.syvero.toonlib.business.homepageround.models.CustomHomePageModel;
import com.syvero.toonlib.business.homepageround.router.QrcodeScannerRouter;
import com.syvero.toonlib.business.homepageround.util.HomeDataUtil;
import com.syvero.toonlib.business.homepageround.util.HomePreferencesUtil;
import com.syvero.toonlib.business.homepageround.util.UPLifeRechargeUtils;
import com.syvero.toonlib.business.homepageround.util.VersionTransitionUtils;
import com.syvero.toonlib.business.homepageround.view.CustomHomePageFragment;
import com.syvero.toonlib.business.homepageround.view.CustomManagerAppActivity;
import com.syvero.toonlib.business.homepageround.view.ServeSearchActivity;
import com.syvero.toonlib.db.FirstPageInfo;
import com.solvotec.logger.log.ToonLog;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CustomHomePagePresenter implements CustomHomePageContract.Presenter {
    private static final String TAG = "skun";
    private CustomHomePageContract.View view;
    private CustomHomePageContract.Model model;
    private final int REQ_CODE_OPEN_NEXT = 12;
    private int requestCode = 100;
    private AuthenticationInfoContract.Model aModel;
    /**
     * Holds the network, event-bus and local-read subscriptions so onDestroyPresenter can cancel
     * them together.
     */
    private CompositeSubscription mSubscriptions;
    private Context context;
    private Activity activity;
    private String timeStamp = "";
    private TNPUserNewAuditStatus TNPuserstatus;
    /**
     * Latest authentication info, written by whichever of the local or network reads in
     * getUserApproveInfo delivers last.
     */
    private TNPUserNewAuditInfo userInfo;
    /**
     * Last known connectivity, shared by getNetStatus, onShow and the network-change listener; the
     * listener compares against it to detect an offline-to-online switch.
     */
    private boolean netisOK;
    private String toonCode;

    /**
     * The event-bus listeners are registered before anything else uses the network, and the view
     * is first filled from the locally stored real-name info so it has a status before any request
     * returns.
     */
    public CustomHomePagePresenter(CustomHomePageContract.View view, Activity mActivity) {
        ToonLog.log_d("HomePageRoundPresenter", " HomePageRoundPresenter  初始化");
        this.view = view;
        this.activity = mActivity;
        this.model = new CustomHomePageModel();
        aModel = new AuthenticationModel();
        // Taken from the view, so JumpSearch and JumpmoreApp depend on the view's context being an
        // Activity.
        context = this.view.getContext();

        mSubscriptions = new CompositeSubscription();
        NetStatusChange();
        synchronousUserStatus();
        view.setUserApproveStatus(RealNameAuthUtil.getInstance().readRealNameInfo());
    }

    @Override
    public void onShow(boolean isLoadingData, boolean useLocalCache) {
        // Cached data is requested first so the page fills even when the network check below
        // fails.
        if (useLocalCache) {
            loadLocalData();
        }
        // getNetStatus also shows the view's offline notice, so with no network the user sees that
        // notice and none of the requests below are sent.
        netisOK = getNetStatus();
        if (netisOK) {
            if (isLoadingData)
                view.showLoadingDialogs(true);
            getNavSearchContent();
            getUserApproveStatus();
            getUserApproveInfo();
            getLifeInfo();
            getBackgroundImg();
            getServiceInfo();
        }
    }
    //展示本地缓存的数据
    private void loadLocalData() {
        //查询本地数据库给服务页面赋值
        Observable.create(new Observable.OnSubscribe<HomePageResponse>() {
            @Override
            public void call(Subscriber<? super HomePageResponse> subscriber) {
                // Runs on the io scheduler; adding the subscriber to mSubscriptions lets
                // onDestroyPresenter cancel it.
                HomePageResponse data = HomeDataUtil.updateHomepageAppsData();
                subscriber.onNext(data);
                mSubscriptions.add(subscriber);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HomePageResponse>() {
            @Override
            public void call(HomePageResponse data) {
                // Both local reads end the loading dialog and the pull-to-refresh state, whichever
                // finishes first.
                view.dismissLoadingDialogs();
                view.refreshComplete();
                if (data != null) {
                    view.setFirstPageInfo(data);
                }
            }
        }, new Action1<Throwable>() {
            // Errors from the local read are dropped, leaving the page as it was.
            @Override
            public void call(Throwable throwable) {
            }
        });
        //查询本地数据库给背景图赋值
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The stored background URL may be null; that case leaves the current background
                // in place.
                String data = HomePreferencesUtil.getInstance().getBackUrl();
                subscriber.onNext(data);
                mSubscriptions.add(subscriber);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String data) {
                view.dismissLoadingDialogs();
                view.refreshComplete();
                if (data != null) {
                    view.setBackground(data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    //请求发现页的搜索框
    private void getNavSearchContent() {
        // The model's stream is only switched to the main thread here, so the thread the request
        // runs on is up to the model.
        Subscription subscription = model.getNavSearchContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        // view is null once onDestroyPresenter has run, so late results are
                        // discarded.
                        if (view != null) {
                            view.setNavSearchHint(s);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    // 服务页面 获取顶部图片链接信息
    private void getBackgroundImg() {
        Subscription subscription = model.getBackgroudImg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BackgroundBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BackgroundBean s) {
                        // A null BackgroundBean is ignored along with a destroyed view.
                        if (view != null&&null!=s) {
                            view.setHeadViewBack(s);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateAuthStatus() {
    }

    @Override
    public void updateMoreServiceData() {
        // More-service changes are picked up by re-reading the local cache, with no network
        // request.
        loadLocalData();
    }

    @Override
    public void setRefreshFrameReceiver() {
        //判断刷新的接收事件是否发生
        Subscription subscription = RxBus.getInstance().toObservable(Intent.class)
                .filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        if (intent == null)
                            return false;
                        String action = intent.getAction();
                        if (TextUtils.equals(action, "refresh_auto_success"))
                            return true;
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        getUserApproveStatus();//重新获取认证状态和认证信息
                        getUserApproveInfo();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getUserApproveStatus() {

    }

    @Override
    public void getUserApproveInfo() {
        // Two independent reads: the locally saved real-name info and a network query. Each
        // non-null result updates userInfo, the view and the saved toon number, so the later
        // arrival, usually the network reply, is what remains.
        Observable.create(new Observable.OnSubscribe<TNPUserNewAuditInfo>() {
            @Override
            public void call(Subscriber<? super TNPUserNewAuditInfo> subscriber) {
                TNPUserNewAuditInfo localUserNewAuditInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
                subscriber.onNext(localUserNewAuditInfo);
                mSubscriptions.add(subscriber);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TNPUserNewAuditInfo>() {
            @Override
            public void call(TNPUserNewAuditInfo data) {
                if (null != data) {
                    if (view != null) {
                        userInfo = data;
                        view.setUserApproveStatus(data);
                        String toonNo = data.getToonNo();
                        // The toon number from the auth info is handed to the QR scanner router on
                        // every update so it stays in step with the displayed identity.
                        QrcodeScannerRouter.getInstance().saveToonNo(activity, toonNo);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        //网络获取认证信息
        Subscription subscription = aModel.newQueryUserAuditInfo()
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
                    public void onNext(TNPUserNewAuditInfo userNewAuditInfo) {
                        // A null network reply leaves the locally loaded info in place.
                        if (userNewAuditInfo == null)
                            return;

                        if (view != null) {
                            userInfo = userNewAuditInfo;
                            view.setUserApproveStatus(userNewAuditInfo);
                            String toonNo = userInfo.getToonNo();
                            QrcodeScannerRouter.getInstance().saveToonNo(activity, toonNo);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取天气生活信息
     */
    private void getLifeInfo() {
        Subscription subscribe = model.getLifeInfo()
                .filter(new Func1<LifeBean, Boolean>() {
                    @Override
                    public Boolean call(LifeBean data) {
                        return data != null;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LifeBean>() {
                    @Override
                    public void onCompleted() {
                        ToonLog.log_d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToonLog.log_d(TAG, "error--->" + e.toString());
                        if (view != null) {
                            view.dismissLoadingDialogs();
                            // The error is cast to RxError, so this handler relies on the model
                            // signalling failures as RxError; its errorCode is mapped to the
                            // user-facing toast message.
                            RxError rxError = (RxError) e;
                            view.showToast(ErrorCodeUtil.getMessage(rxError.errorCode).userMessage);
                        }

                    }

                    @Override
                    public void onNext(LifeBean data) {
                        ToonLog.log_d(TAG, "生活数据返回onNext");
                        if (data != null) {
                            view.dismissLoadingDialogs();
                            view.setWeatherInfo(data);
                        }
                    }
                });
        mSubscriptions.add(subscribe);

    }

    /**
     * 查询主名片
     */
    @Deprecated
    @Override
    public void QueryMasterEcard() {}

    /**
     * 服务默认用数据
     */
    private void getServiceInfo() {

        // The local starts as null, so the empty check turns it into "0" and the app list is
        // requested with timestamp "0" every time.
        String BJTimeStamp = null;
        BJTimeStamp = TextUtils.isEmpty(BJTimeStamp) ? "0" : BJTimeStamp;
        Subscription subscription = model.getHomePageData(BJTimeStamp)
                .filter(new Func1<HomePageResponse, Boolean>() {
                    @Override
                    public Boolean call(HomePageResponse data) {
                        return data != null;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomePageResponse>() {
                    @Override
                    public void onCompleted() {
                        ToonLog.log_d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToonLog.log_d(TAG, "error--->" + e.toString());
                        if (view != null) {
                            // On failure the toast comes first, then the loading and refresh
                            // states are closed so the page does not stay in a loading state.
                            RxError rxError = (RxError) e;
                            view.showToast(ErrorCodeUtil.getMessage(rxError.errorCode).userMessage);
                            view.dismissLoadingDialogs();
                            view.refreshComplete();
                        }

                    }

                    @Override
                    public void onNext(HomePageResponse data) {
                        // Unlike the error path this does not check view for null, and the null
                        // check on data below can never fail after the filter above.
                        view.dismissLoadingDialogs();
                        view.refreshComplete();
                        ToonLog.log_d(TAG, "分类数据返回onNext");
                        if (data != null) {
                            view.setFirstPageInfo(data);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    /**
     * 获取所有名片
     */
    public List<TNPFeed> getAllCardsData() {
        // Reads the cards through the card module router each time; no copy is kept in the
        // presenter.
        return new CardModuleRouterFrame().getAllMyCards(true);
    }

    /**
     * 搜索
     */
    @Override
    public void JumpSearch() {

        Intent intent = new Intent(context, ServeSearchActivity.class);
        // Passes TNPuserstatus under the "ApproveBean" key; this class never assigns that field
        // itself.
        intent.putExtra("ApproveBean", TNPuserstatus);//用户状态
        ((Activity) context).startActivity(intent);
    }

    /**
     * 认证
     */
    @Override
    public void JumpGoApprove() {
        SensorsDataUtils.track("HRealAuthentication");
        // The introduction screen opens only when getNetStatus reports a connection; otherwise the
        // offline notice is shown.
        if (getNetStatus()) {
            AuthenticationIntroduceActivity.startActivity(activity,2);
        }
    }

    /**
     * 名片
     *
     * @param userinfo
     */
    @Override
    public void JumpToApprove(TNPUserNewAuditInfo userinfo) {
        try {
            // The event is tracked with an empty property object; any exception from tracking is
            // printed and does not stop the navigation below.
            JSONObject jsonObject = new JSONObject();
            SensorsDataUtils.track("HMyCardSee", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userinfo != null) {
            // The card entry path and parameters come from AuthConstant's pair and are opened with
            // authentication flag 1 and an empty title.
            String pathName = AuthConstant.getCardEnterParams().first;
            String param = AuthConstant.getCardEnterParams().second;
            jumpHtml(pathName,param,1,"");
        }

    }

    /**
     * 主页分类应用点击事件
     *
     * @param item
     */
    @Override
    public void ListViewItemClick(FirstPageInfo item) {

        if (item != null) {
            // The analytics event is sent before the title check, so every click is recorded even
            // if no page opens.
            sendSensorsData(item);
            // For this one title the page address is not the item's URL but a signed URL built
            // from the stored mobile number and the item URL; an empty result opens nothing.
            if (item.getAppTitle().equals("生活缴费")) {
                String phoneNum = SharedPreferencesUtil.getInstance().getMobile();
                String url = UPLifeRechargeUtils.getInstance().getRSASign(view.getContext(), "", "", phoneNum, item.getAppUrl());
                if(!TextUtils.isEmpty(url)){
                    jumpHtml(url, item.getAppId() != null ? item.getAppId() + "" : null, item.getIsAuthentication(),item.getAppTitle());
                }

            } else {
                // A null app id is passed as null, any other id as its string form, for example 42
                // becomes "42".
                jumpHtml(item.getAppUrl(), item.getAppId() != null ? item.getAppId() + "" : null, item.getIsAuthentication(),item.getAppTitle());
            }
        }
    }

    @Override
    public void jumpCityPointsUrl(String cityPointsAppId, String cityPointsUrl, String userName) {
        if (!TextUtils.isEmpty(cityPointsUrl)) {
            SensorsDataUtils.track("HMyCardCityScore");

            // The encoded user name is appended as certifieName with "&" if the URL already has a
            // query and "?" otherwise, so "a/b" becomes "a/b?certifieName=..." and "a/b?x=1"
            // becomes "a/b?x=1&certifieName=..."; URLEncoder.encode(String) uses the platform
            // default charset.
            cityPointsUrl = cityPointsUrl.contains("?") ? cityPointsUrl + "&certifieName=" + URLEncoder.encode(userName) :
                    cityPointsUrl + "?" + "certifieName=" + URLEncoder.encode(userName);
            // An empty app id is normalised to null before jumpHtml, matching how other callers
            // pass a missing id.
            cityPointsAppId = TextUtils.isEmpty(cityPointsAppId) ? null : cityPointsAppId;
            jumpHtml(cityPointsUrl, cityPointsAppId, 1, null);
        }
    }

    /**
     * 更多分类
     */
    @Override
    public void JumpmoreApp(int GroupType) {
        SensorsDataUtils.track("HServiceMore");
        Intent intent = new Intent((Activity) context, CustomManagerAppActivity.class);
        // A GroupType of 0 adds no extra, leaving the activity with no group preselected.
        if(GroupType!=0){
            intent.putExtra("GroupType",GroupType);
        }
        context.startActivity(intent);
    }

    @Override
    public void jumpCardAllinOne(String appid, String mCardUrl) {
        SensorsDataUtils.track("HMyCardMore");
        if (!TextUtils.isEmpty(mCardUrl)) {
            appid = TextUtils.isEmpty(appid) ? null : appid;
            jumpHtml(mCardUrl, appid, 1, null);
        }
    }

    @Override
    public void jumpHtml(String url, String appId, int isAuthentication, String title) {
        // URLs containing the fixed wallet authorization scheme are opened even offline; because
        // of the short-circuit, getNetStatus and its offline notice are skipped for them. Any
        // other URL needs a connection.
        if (url.contains("toon://municipalWallet/authorizedbybus") || getNetStatus()) {
            //当前版本类
            VersionTransitionUtils mUtils = (VersionTransitionUtils) SpecialStartActivitiesUtil.getInstance().getCurrentVersionObj(VersionTransitionUtils.class);
            //跳转
            if (mUtils != null) {
                // The current-version object only gates the jump; the navigation itself goes
                // through the static jumpHtml.
                VersionTransitionUtils.jumpHtml(activity, url, appId, isAuthentication, title);
            }
        }
    }


    /**
     * 同步用户认证状态
     */
    private void synchronousUserStatus() {

        // Each RefreshAuthStatueEvent from the bus triggers a full getUserApproveInfo reload; null
        // events are filtered out.
        Subscription bubbleRefreshSub = RxBus.getInstance().toObservable(RefreshAuthStatueEvent.class)
                .filter(new Func1<RefreshAuthStatueEvent, Boolean>() {
                    @Override
                    public Boolean call(RefreshAuthStatueEvent intent) {
                        if (intent == null) {
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(100)
                .subscribe(new Action1<RefreshAuthStatueEvent>() {
                    @Override
                    public void call(RefreshAuthStatueEvent intent) {
                        getUserApproveInfo();//重新获取用户状态和认证信息
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToonLog.log_e(CustomHomePageFragment.class.getSimpleName(), Arrays.toString(throwable.getStackTrace()));
                    }
                });
        mSubscriptions.add(bubbleRefreshSub);
    }

    /**
     * 监听网络状态变化
     */
    private void NetStatusChange() {
        Subscription bubbleRefreshSub = RxBus.getInstance().toObservable(EventNetChange.class)
                .filter(new Func1<EventNetChange, Boolean>() {
                    @Override
                    public Boolean call(EventNetChange intent) {
                        if (intent == null) {
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(100)
                .subscribe(new Action1<EventNetChange>() {
                    @Override
                    public void call(EventNetChange intent) {
                        // Only a switch from offline to online reloads the page: with netisOK
                        // false and isConnect true, netisOK becomes true and onShow(true, false)
                        // shows the loading dialog and refetches without re-reading the cache. Any
                        // other combination just records the new state.
                        if (!netisOK && intent.isConnect) {//断网到联网的切换
                            netisOK = intent.isConnect;
                            onShow(true, false);
                        } else {
                            netisOK = intent.isConnect;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToonLog.log_e(CustomHomePageFragment.class.getSimpleName(), Arrays.toString(throwable.getStackTrace()));
                    }
                });
        mSubscriptions.add(bubbleRefreshSub);
    }

    /**
     * 检测网络状态
     */
    private boolean getNetStatus() {
        // Besides returning the result, this overwrites the shared netisOK and shows the view's
        // offline notice when there is no connection.
        netisOK = NetWorkUtils.isNetworkAvailable(view.getContext());
        if (!netisOK) {
            view.ShownetStatus();
        }
        return netisOK;
    }

    /**
     * 首页推荐应用埋点
     */
    private void sendSensorsData(FirstPageInfo item) {
        try {
            if (item == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // Missing id, title or URL are sent as empty strings so every event carries all three
            // properties.
            jsonObject.put("service_id", item.getId() != null ? (item.getId() + "") : "");
            jsonObject.put("service_name", !TextUtils.isEmpty(item.getAppTitle()) ? item.getAppTitle() : "");
            jsonObject.put("service_url", !TextUtils.isEmpty(item.getAppUrl()) ? item.getAppUrl() : "");

            SensorsDataUtils.track("HFirstService", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyPresenter() {
        // Unsubscribing first stops pending callbacks before the view and model are cleared; after
        // this mSubscriptions is null, so the presenter is not set up to be used again.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        mSubscriptions = null;
        view = null;
        model = null;
        context = null;
    }
}
